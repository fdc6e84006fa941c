package net.dramero;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Wraps a replaceable socket. Streams always come from the socket currently held.
 */
public class SocketConnection
  implements DuplexConnection
{
  public Socket socket;

  public SocketConnection(Socket paramSocket)
  {
    this.socket = paramSocket;
  }

  @Override
  public void close()
    throws IOException
  {
    this.socket.close();
  }

  /**
   * Has no effect in this class.
   */
  @Override
  public void sendByte(byte paramByte, int paramInt)
  {
  }

  /**
   * The previous socket is not closed here. Closing it is the caller's job.
   */
  public void replaceSocket(Socket paramSocket)
  {
    this.socket = null;
    this.socket = paramSocket;
  }

  @Override
  public InputStream getInputStream()
    throws IOException
  {
    // A null socket gives a null input stream instead of an exception.
    InputStream localInputStream;
    if (this.socket != null)
      localInputStream = this.socket.getInputStream();
    else
      localInputStream = null;
    return localInputStream;
  }

  @Override
  public OutputStream getOutputStream()
    throws IOException
  {
    return this.socket.getOutputStream();
  }
}
