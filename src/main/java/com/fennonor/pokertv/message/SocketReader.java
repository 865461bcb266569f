/*
 * Reads length-prefixed frames from the owner's socket and passes each complete frame to onData.
 * It runs until the owner's connected flag clears, the stream ends or a socket error occurs, then
 * calls handleClosed.
 */
package com.fennonor.pokertv.message;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.net.ByteWriter;

import java.io.DataInputStream;
import java.io.PushbackInputStream;
import java.net.SocketException;

class SocketReader implements Runnable {
  final SocketClient owner;

  SocketReader(SocketClient owner) {
    this.owner = owner;
  }

  public void run() {
    PushbackInputStream input;
    try {
      input = new PushbackInputStream(owner.socket.getInputStream());
    }catch (Throwable x) {
      owner.handleClosed();
      return;
    }

    while (owner.connected) {
      try {
        // Only bytes already available are consumed, so partial frames build up in the owner's
        // buffer across passes.
        int available = input.available();
        if (available > 0) {
          if (owner.pendingLength == 0) {
            // a new frame starts with its 4-byte length
            if (owner.buffer.isEmpty()) {
              byte[] frameLenBuffer = new byte[4];
              // readFully blocks until all four length bytes arrive. A length of 0 yields an empty
              // frame.
              new DataInputStream(input).readFully(frameLenBuffer);
              owner.pendingLength = ByteWriter.readInt(frameLenBuffer, 0);
              // A negative length ends reading and closes the connection.
              if (owner.pendingLength < 0) {
                break;
              }
            }
          }
          if (owner.buffer.size() < owner.pendingLength) {
            // Reads no more than the frame still needs, so bytes of the next frame stay in the
            // stream. For example, length 10 with 4 buffered and 20 available reads 6.
            int required = Math.min(owner.pendingLength - owner.buffer.size(), available);
            byte[] chunk = new byte[required];
            int read = input.read(chunk);
            if (read < 0) {
              break;
            }
            owner.buffer.append(chunk, 0, read);
          }
          if (owner.pendingLength == owner.buffer.size()) {
            byte[] ret = owner.buffer.toByteArray();
            owner.buffer.reset();
            owner.pendingLength = 0;
            owner.onData(ret);
          }
        } else {
          // With nothing available, a blocking one-byte read waits for data. The byte is pushed
          // back so the next pass reads it. -1 means the stream ended.
          int i = input.read();
          if (i >= 0) {
            input.unread(i);
          } else {
            break;
          }
        }
      } catch (Throwable ex) {
        // Socket errors end the loop. Other errors are logged and reading continues.
        if (ex instanceof SocketException) {
          break;
        }
        Gdx.app.error("SOCKET_SERVER", ex.getMessage(), ex);
      }
    }
    owner.handleClosed();
  }
}
