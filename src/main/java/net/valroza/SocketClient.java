/*
 * Keeps a framed connection to a server. connect starts a reader thread that opens the socket,
 * reads length-prefixed packets and queues them. processPackets drains that queue on the caller's
 * thread, giving each packet to the handler registered for its first byte. Each send writes one
 * frame made of a command byte plus payload and records a send time in TimestampWindow; each
 * received frame removes the oldest time, and getLatency averages their ages. Failures go to the
 * ErrorListener, and the reader closes the connection after any read error unless a later connect
 * has replaced it.
 */
package net.valroza;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import engine.GameCanvas;
import net.dramero.ConnectionManager;
import net.dramero.DuplexConnection;
import data.stream.DataReader;
import data.stream.DataWriter;

public class SocketClient
  implements Runnable
{
  private DuplexConnection socket;
  private DataReader input;
  private DataWriter output;
  private String host;
  private String port;
  private boolean connected;
  private int readBufferSize = 4096;
  private int writeBufferSize = 4096;
  private ErrorListener errorListener;
  /**
   * Maps a message id string (the decimal value of the first byte) to its PacketHandler;
   * registering the same id again replaces the earlier handler.
   */
  private Hashtable handlers;
  /**
   * ByteArrayInputStreams appended by the reader thread and removed by processPackets; each Vector
   * method is synchronized on its own.
   */
  private Vector pendingPackets;
  private TimestampWindow latency;

  public SocketClient(ErrorListener listener)
  {
    this.errorListener = listener;

    this.handlers = new Hashtable();
    this.pendingPackets = new Vector();
    this.latency = new TimestampWindow();
  }

  public final void processPackets()
  {
    // An empty packet reads -1 and is looked up as "-1". A missing handler makes handler.handle
    // throw, which is reported with the id, and the finally block removes the packet in every
    // case, so a failing packet is not retried.
    while (this.pendingPackets.size() > 0) {
      ByteArrayInputStream packet = (ByteArrayInputStream)this.pendingPackets.firstElement();
      // the first byte of a packet selects its handler
      String message = String.valueOf(packet.read());
      try
      {
        GameCanvas.log("收到服务器指令  编号:" + message + " 长度:" + packet.available());

        PacketHandler handler = (PacketHandler)this.handlers.get(message);
        handler.handle(packet);
      } catch (Exception e) {
        this.errorListener.handleErrorWithContext(e, message);
      } finally {
        this.pendingPackets.removeElement(packet);
      }
    }
  }

  /**
   * The send methods are synchronized so that frames from different threads do not interleave;
   * each adds one timestamp to latency.
   */
  public synchronized void sendByte(byte command) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    buffer.write(command);
    this.output.writeShortBytes(buffer.toByteArray());
    this.output.flush();
    this.latency.add();
  }

  public synchronized void sendBytePair(byte command, byte flag) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    buffer.write(command);
    buffer.write(new byte[] { flag });
    this.output.writeShortBytes(buffer.toByteArray());
    this.output.flush();
    this.latency.add();
  }

  public synchronized void sendByteAndStream(byte command, ByteArrayOutputStream payload) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    buffer.write(command);
    buffer.write(payload.toByteArray());
    this.output.writeShortBytes(buffer.toByteArray());
    this.output.flush();
    this.latency.add();
  }

  public synchronized void sendBytes(byte command, byte[] data) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    buffer.write(command);
    buffer.write(data);
    this.output.writeShortBytes(buffer.toByteArray());
    this.output.flush();
    this.latency.add();
  }

  public void registerHandler(PacketHandler handler) {
    this.handlers.put(handler.getMessageId(), handler);
  }

  public void unregisterHandler(Object key) {
    this.handlers.remove(key);
  }

  /**
   * Only stores the address and starts the thread; output is not ready until that thread's open
   * has finished.
   */
  public void connect(String host, String port) {
    this.host = host;
    this.port = port;
    new Thread(this).start();
  }

  public final int getLatency() {
    return this.latency.computeAverage();
  }

  /**
   * Clearing connected ends this connection's reader loop; if the streams were never opened, the
   * close calls throw and the exception is printed.
   */
  public final void disconnect() {
    GameCanvas.removeListener(this);
    try {
      this.connected = false;
      this.input.close();
      this.output.close();
      this.socket.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Drops the connection and opens it again to the same host and port.
   */
  public void retry() {
    disconnect();
    connect(this.host, this.port);
  }

  /**
   * Drops the packets received but not yet dispatched.
   */
  public void clearQueue() {
    this.pendingPackets.removeAllElements();
  }

  public void clearHandlers() {
    this.handlers.clear();
  }

  /**
   * Opens the connection and makes it the current one. A reader thread of a connection this one
   * replaces waits here before it closes anything, so it never closes the new connection.
   */
  private synchronized DataReader open() throws IOException {
      this.socket = ((DuplexConnection)ConnectionManager.connect("socket://" + this.host + ":" + this.port));

      this.socket.setSocketOption((byte)0, 0);
      this.socket.setSocketOption((byte)1, 5);

      this.socket.setSocketOption((byte)2, 0);

      this.socket.setSocketOption((byte)3, 4096);

      this.socket.setSocketOption((byte)4, 4096);

      this.input = new DataReader(this.socket.getInputStream());
      this.output = new DataWriter(this.socket.getOutputStream());

      // Registered with GameCanvas only once both streams exist; disconnect removes it again.
      GameCanvas.addListener(this);

      this.connected = true;
      return this.input;
  }

  /** Closes the connection read by in, unless a newer connect has replaced it. */
  private synchronized void closeIfCurrent(DataReader in) {
    if (in == this.input) {
      disconnect();
    }
  }

  @Override
  public void run() {
    try {
      DataReader in = open();
      // The loop also ends once a newer open has replaced input, so an old reader thread stops
      // instead of reading the new socket.
      while (this.connected && in == this.input)
        try {
          // each packet is prefixed with its unsigned 16-bit length
          byte[] buffer = new byte[in.readShort() & 0xFFFF];

          // The mask makes the length unsigned, so a prefix of 0xFFFF gives 65535 bytes, and a
          // length of 0 still queues an empty packet.
          for (int b = 0; b < buffer.length; b++) {
            buffer[b] = in.readByte();
          }
          ByteArrayInputStream packet = new ByteArrayInputStream(buffer);

          this.pendingPackets.addElement(packet);

          // Each received frame is counted as the reply to the oldest outstanding send.
          this.latency.removeOldest();
        }
        catch (EOFException exception)
        {
          this.errorListener.handleEofError(exception);
          // The loop stops after any read failure: disconnect clears connected, and the reader of
          // a replaced connection no longer has the current input.
          closeIfCurrent(in);
        } catch (Exception e) {
          this.errorListener.handleIoError(e);
          closeIfCurrent(in);
        }
    } catch (Exception e) {
      // A failure while opening is reported through handleError, and disconnect closes whatever
      // was set up.
      this.errorListener.handleError(e);
      disconnect();
    }
  }
}
