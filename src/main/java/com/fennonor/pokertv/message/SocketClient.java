/*
 * Manages one TCP connection through libGDX. connect opens the socket, starts a daemon
 * SocketReader thread and reports the outcome through onConnected or onIoError. write sends whole
 * packets, and disconnect tears the link down. The buffer and pendingLength fields hold the frame
 * the reader is assembling, and connected is the flag both the reader loop and write check.
 * Subclasses receive frames in onData and lifecycle changes in onConnected, onIoError and
 * onClosed, which do nothing here.
 */
package com.fennonor.pokertv.message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.Net.Protocol;
import com.fennonor.pokertv.net.PacketBuffer;

import java.io.OutputStream;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public abstract class SocketClient {
  /**
   * Matches any message containing "Socket" followed later by "closed", in any case, such as
   * "Socket is closed".
   */
  private static final Pattern closedPattern = Pattern.compile("^.*(?:Socket.*closed).*$", Pattern.CASE_INSENSITIVE);
  private static final AtomicLong threadCounter = new AtomicLong();
  final PacketBuffer buffer = new PacketBuffer(4096);
  private Thread readThread;

  volatile boolean connected = false;
  private volatile String host;
  private volatile int port;
  volatile Socket socket;
  private volatile OutputStream output;
  /**
   * Length of the frame being read. 0 means the next bytes start a new frame.
   */
  int pendingLength;

  /**
   * Called from the reader thread or from a failed write. It clears connected so the reader loop
   * stops.
   */
  void handleClosed() {
    this.connected = false;
    onClosed();
  }

  public void setAddress(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public void onData(byte[] data) {

  }

  public boolean isConnected() {
    return this.connected;
  }

  public boolean hasSocket() {
    return this.socket != null;
  }

  /**
   * Returns true only when the data was written and flushed. Synchronizing on this keeps packets
   * from concurrent writers from interleaving.
   */
  protected boolean write(byte[] data) {
    boolean ret = false;
    try {
      if (this.connected && this.output != null) {
        synchronized (this) {
          this.output.write(data);
          this.output.flush();
          ret = true;
        }
      }
    } catch (Throwable ex) {
      // String.valueOf turns a null message into "null", which does not match. An exception with
      // no closed-socket sign is swallowed and only yields false.
      if ((ex instanceof SocketException && closedPattern.matcher(String.valueOf(ex.getMessage())).matches())
          || (this.socket != null && !this.socket.isConnected())) {
        handleClosed();
      }
    }
    return ret;
  }

  public void connect() {
    // A second connect while the reader still runs throws IllegalStateException.
    if (readThread != null && readThread.isAlive()) {
      throw new IllegalStateException();
    }
    try {
      // Clears framing state left from a previous connection so the new reader starts on a fresh
      // frame.
      buffer.reset();
      pendingLength = 0;
      this.output = null;
      SocketHints config = new SocketHints();
      // SocketHints values are milliseconds: 20 s to connect, 300 s read timeout.
      config.connectTimeout = 20000;
      config.socketTimeout = 300000;
      socket = Gdx.net.newClientSocket(Protocol.TCP, host, port, config);
      this.output = socket.getOutputStream();
      // connected is set before the reader starts, because the reader loop exits at once when it
      // is false.
      connected = true;
      long id = threadCounter.incrementAndGet();
      readThread = new Thread(new SocketReader(this));
      readThread.setName("game socket read#" + id);
      readThread.setDaemon(true);
      readThread.start();
      onConnected();
    } catch (Throwable ex) {
      Gdx.app.error("SOCKET_SERVER", ex.getMessage(), ex);
      connected = false;
      onIoError();
    }
  }

  public void onConnected() {

  }

  public void onIoError() {

  }

  public void onClosed() {

  }

  /**
   * Clearing connected first lets the reader loop end. Interrupting the thread also lets a later
   * connect pass its alive check.
   */
  public void disconnect() {
    try {
      connected = false;
      if (socket != null) {
        socket.dispose();
        this.output = null;
      }
      if (readThread != null && readThread.isAlive()) {
        readThread.interrupt();
        readThread = null;
      }
    } catch (Throwable ex) {
      Gdx.app.error("SOCKET_SERVER", ex.getMessage(), ex);
    }
  }
}
