/*
 * Wraps a socket as a two-way connection whose streams come from the socket it currently holds.
 * replaceSocket swaps in another socket without closing the old one.
 */
package net.dramero;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConnection
  implements DuplexConnection
{
  public Socket socket;

  public SocketConnection(Socket socket)
  {
    this.socket = socket;
  }

  @Override
  public void close()
    throws IOException
  {
    this.socket.close();
  }

  /**
   * Ignores both arguments.
   */
  @Override
  public void setSocketOption(byte option, int value)
  {
  }

  public void replaceSocket(Socket socket)
  {
    this.socket = null;
    this.socket = socket;
  }

  @Override
  public InputStream getInputStream()
    throws IOException
  {
    InputStream in;
    // Returns null when no socket is held.
    if (this.socket != null)
      in = this.socket.getInputStream();
    else
      in = null;
    return in;
  }

  @Override
  public OutputStream getOutputStream()
    throws IOException
  {
    return this.socket.getOutputStream();
  }
}
