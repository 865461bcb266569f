/*
 * Wraps a libGDX TCP client socket. connect opens the socket and starts a daemon SocketReader
 * thread that feeds received text to onMessage, and send writes UTF-8 text to it. Subclasses
 * override onMessage, and also onConnectFailed, which runs when opening fails or when send finds
 * no connected socket. The socket field is shared between the caller's thread and the reader.
 * disconnect disposes the socket and sets the field to null, which the reader then sees as not
 * connected.
 */
package com.fennonor.pokertv.net;

import com.badlogic.gdx.Gdx;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class SocketClient {

    private String host;
    private int port;
    private Thread thread;
    /**
     * Volatile because the reader thread reads it while other threads replace it or set it to
     * null.
     */
    volatile com.badlogic.gdx.net.Socket socket;
    /**
     * Numbers the reader threads' names across all instances.
     */
    private static final AtomicLong threadCounter = new AtomicLong();

    public SocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private void writeString(String s) throws IOException {
        BufferedOutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(s.getBytes("utf-8"));
        out.flush();
    }

    protected void onConnectFailed() {}

    public void stopThread() {
        if (thread != null && thread.isAlive()) {
            // Only interrupts; the reader exits at its next sleep, and until then connect still
            // throws.
            thread.interrupt();
        }
    }

    protected void onMessage(String s) {}

    public void disconnect() {
        try {
            if (socket != null) {
                socket.dispose();
                socket = null;
            }
        } catch (Throwable ex) {
            Gdx.app.error("socket", ex.getMessage(), ex);
        }
    }

    public void send(String msg) {
        try {
            if (socket != null && socket.isConnected()) {
                writeString(msg);
                socket.getOutputStream().flush();
                return;
            }
            onConnectFailed();
        } catch (Exception ignored) {

        }
    }

    public void connect() {
        if (thread != null && thread.isAlive()) {
            throw new IllegalStateException();
        } else {
            try {
                socket = Gdx.net.newClientSocket(com.badlogic.gdx.Net.Protocol.TCP, host, port, new com.badlogic.gdx.net.SocketHints());
                thread = new Thread(new SocketReader(this));
                thread.setName("socket service#" + threadCounter.incrementAndGet());
                thread.setDaemon(true);
                thread.start();
            } catch (Throwable ex) {
                Gdx.app.error("socket", ex.getMessage(), ex);
                onConnectFailed();
            }
        }
    }
}
