/*
 * Body of the reader thread. Every 30 ms it checks for a connected socket, reads at most 4096
 * bytes, decodes them with the platform default charset and hands them to onMessage as one string.
 * End of stream or an IOException disconnects the client, and the loop then keeps polling. An
 * interrupt during either sleep disconnects the client and ends the thread.
 */
package com.fennonor.pokertv.net;

import java.io.IOException;
import java.io.InputStream;

class SocketReader implements Runnable {
    final SocketClient client;

    SocketReader(SocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        byte buffer[] = new byte[1024 * 4];
        for (;;) {
            if ( client.socket != null
                && client.socket.isConnected()) {
                try {
                    InputStream in = client.socket.getInputStream();
                    int read = in.read(buffer);
                    // End of stream or a failed read closes the socket.
                    if (read < 0) {
                        client.disconnect();
                        throw new IOException();
                    }
                    String msg = new String(buffer, 0, read);
                    client.onMessage(msg);
                } catch (IOException e) {
                    client.disconnect();
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    client.disconnect();
                    // Restores the interrupt flag, which catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                    break;
                }
            } else {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    client.disconnect();
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
}
