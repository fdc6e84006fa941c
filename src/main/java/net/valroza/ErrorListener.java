/*
 * Callbacks that SocketClient uses to report setup failures, handler failures (with the message
 * id), end of stream and other read errors.
 */
package net.valroza;

public abstract interface ErrorListener {
  public abstract void handleError(Exception e);

  public abstract void handleErrorWithContext(Exception e, String context);

  public abstract void handleEofError(Exception e);

  public abstract void handleIoError(Exception e);
}
