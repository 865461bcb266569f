/*
 * Sends text commands to a game server and turns its replies and notifications into typed
 * callbacks. send gives each command a rising id and records it in pendingCommands. When a
 * callback is attached, send also records it in pendingRequests, then queues the framed packet for
 * the send thread. Frames from the read thread go through onData, which decodes them into a
 * Message named after the command it answers and queues it for the event thread. dispatch then
 * builds the typed result, answers the waiting request and notifies subscribers. startTasks must
 * run, or neither queue drains.
 */
package com.fennonor.pokertv.message;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.RequestData;
import com.fennonor.pokertv.g.request.RequestRegistry;
import com.fennonor.pokertv.net.ByteWriter;
import com.fennonor.pokertv.net.CharsetCodec;
import com.fennonor.pokertv.net.EventBus;
import com.fennonor.pokertv.net.EventBusImpl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class GameSocket extends SocketClient {
  /**
   * Counts up from zero, so the first request id is 1, and ids stay unique across threads.
   */
  private final AtomicInteger requestCounter = new AtomicInteger();
  private String token;
  /**
   * Maps request id to command name, so a reply that carries only an id can be named again.
   */
  private ConcurrentHashMap pendingCommands = new ConcurrentHashMap();
  /**
   * Maps request id to a PendingRequest for requests that carry a client callback. Entries go away
   * on reply, after 60 seconds, or on disconnect.
   */
  private ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
  /**
   * Filled by the read thread and by connection callbacks, and drained only by the EventTask
   * thread.
   */
  final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();
  /**
   * Packets waiting for the SendTask thread, which writes them in order.
   */
  final LinkedBlockingQueue sendQueue = new LinkedBlockingQueue();
  private EventBus subscribers = new EventBusImpl();

  /**
   * Runs on the event thread. A name with no registered class is either a PING, answered with a
   * PONG, or a reply completed as a plain BaseRequest.
   */
  void dispatch(Message message) {
    Class requestClass = RequestRegistry.findRequestClass(message.getName());
    if (requestClass == null) {
      if ("PING".equals(message.getName())) {
        sendPong();
      } else {
        PendingRequest pr = (PendingRequest) pendingRequests.remove(Integer.valueOf(message.getRequestId()));
        if (pr != null) {
          pr.request.getClient().onResult(new BaseRequest(message));
        }
      }
      return;
    }
    try {
      // The registered class must have a public constructor taking a Message, or the reflection
      // call throws and the error is only logged.
      Object obj = com.badlogic.gdx.utils.reflect.ClassReflection.getConstructor(requestClass, new Class[] { Message.class }).newInstance(new Object[] { message });
      PendingRequest pr = (PendingRequest) pendingRequests.remove(Integer.valueOf(message.getRequestId()));
      if (pr != null) {
        pr.request.getClient().onResult((BaseRequest) obj);
      }
      // The waiting request is answered first, then every subscriber of the name in turn.
      for (Callback callback : (List<Callback>) subscribers.getSubscribers(message.getName())) {
        callback.onResult((BaseRequest) obj);
      }
    } catch (Throwable ex) {
      Gdx.app.error("Socket_service", ex.getMessage(), ex);
    }
    // Expiry runs on roughly half of the dispatches that reach this point. The early return above
    // skips it.
    if (Math.random() > 0.5D) {
      expireRequests();
    }
  }

  private String decode(byte[] content) {
    return new String(CharsetCodec.decode(content, CharsetCodec.DEFAULT_KEY));
  }

  /**
   * Requests sent more than 60 seconds ago are dropped. ConcurrentHashMap allows removal while its
   * values are being iterated.
   */
  private void expireRequests() {
    long until = System.currentTimeMillis() - 60000L;
    for (PendingRequest r : (Collection<PendingRequest>) pendingRequests.values()) {
      if (r.isExpired(until)) {
        pendingRequests.remove(Integer.valueOf(r.request.getCode()));
      }
    }
  }

  /**
   * Returns the new request id, or -1 without queueing anything when not connected.
   */
  public int send(RequestData requestData) {
    if (!isConnected()) {
      return -1;
    }

    Integer requestId = Integer.valueOf(requestCounter.incrementAndGet());
    requestData.setCode(requestId.intValue());

    StringBuilder builder = new StringBuilder();
    builder.append(requestData.getName());
    if (requestData.getParams() != null) {
      // Each parameter is appended as " -" plus key plus value. For example, name JOIN with param
      // t=5 and id 7 gives "JOIN -t5 -x7".
      for (Map.Entry entry : (Set<Map.Entry>) requestData.getParams().entrySet()) {
        builder.append(" -").append((String) entry.getKey()).append((String) entry.getValue());
      }
    }
    builder.append(" -x").append(requestId);

    // packet: marker byte, command type, token, command line, then length prefix
    ByteWriter writer = new ByteWriter();
    // Marker byte 36 then command type 80, the same marker onData checks on incoming frames.
    writer.writeByte((byte) 36);
    writer.writeInt(80);
    // Without a token, an int 0 is written in its place.
    if (token == null) {
      writer.writeInt(0);
    } else {
      writer.writeString(token);
    }
    writer.writeString(builder.toString());
    writer.prependLength();
    // PONG replies are not tracked, so no reply is expected for them.
    if (!"PONG".equals(requestData.getName())) {
      this.pendingCommands.put(requestId, requestData.getName());
      if (requestData.getClient() != null) {
        this.pendingRequests.put(requestId,new PendingRequest(this,requestData));
      }
    }
    // The id is returned before the packet is written, and a failed write is not reported to the
    // caller.
    sendQueue.offer(writer);
    return requestId.intValue();
  }

  public void enqueue(Message message) {
    eventQueue.offer(new DispatchTask(this, message));
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void subscribe(String name, Callback callback) {
    subscribers.subscribe(name, callback);
  }

  /**
   * Called on the read thread with one complete frame. Frames without marker 36, or that cannot be
   * read, go to onProtocolError. Codes other than 241 are ignored.
   */
  public void onData(byte[] data) {
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream in = new DataInputStream(bais);
      if (in.readByte() != 36) {
        onProtocolError();
        return;
      }

      int code = in.readInt();
      if (code == 241) {
        int requestId = in.readInt();
        // Everything after the request id is the encoded body.
        byte[] content = new byte[in.available()];
        in.read(content);
        String body = decode(content);
        Message message = new Message(null, body);
        // A positive id names the message after the command it answers. This overrides any notify
        // name, and becomes null if that id is no longer pending.
        if (requestId > 0) {
          message.setName((String) pendingCommands.remove(Integer.valueOf(requestId)));
          message.setRequestId(requestId);
        }
        enqueue(message);
      }
    } catch (IOException ex) {
      onProtocolError();
    } catch (Throwable ex) {
      Gdx.app.error("GAME_SOCKET", ex.getMessage(), ex);
    }
  }

  public void unsubscribe(String name) {
    this.subscribers.clear(name);
  }

  public void onConnected() {
    enqueue(new Message("CONNECT", null));
  }

  public void onIoError() {
    enqueue(new Message("IO_ERROR", null));
  }

  public void onClosed() {
    enqueue(new Message("CLOSE", null));
  }

  /**
   * Clearing both maps means callbacks for requests sent before the disconnect are never invoked.
   */
  public void disconnect() {
    super.disconnect();
    pendingCommands.clear();
    pendingRequests.clear();
  }

  /**
   * Both threads are daemons, so they do not keep the process alive.
   */
  public void startTasks() {
    Thread eventThread = new Thread(new EventTask(this));
    eventThread.setName("game event task");
    eventThread.setDaemon(true);
    eventThread.start();

    Thread sendThread = new Thread(new SendTask(this));
    sendThread.setName("game send task");
    sendThread.setDaemon(true);
    sendThread.start();
  }

  public void onProtocolError() {
  }

  public void sendPong() {
    send(new RequestData("PONG"));
  }
}
