package net.valroza;

/**
 * Callbacks for SocketClient failures: setup, packet handling with message id, end of stream, and
 * read errors.
 */
public abstract interface ErrorListener {
  public abstract void handleError(Exception paramException);

  public abstract void handleErrorWithContext(Exception paramException, String paramString);

  public abstract void handleEofError(Exception paramException);

  public abstract void handleIoError(Exception paramException);
}
