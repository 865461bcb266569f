/*
 * Stand-in for the game server (not the real server): one client connection of the framed game
 * protocol (GameSocket). Frames are int32 length + payload; the client sends
 * '$', int32 80, int32 tokenLen, token, int32 cmdLen, "NAME -kvalue ... -x<id>", the server answers
 * '$', int32 241, int32 requestId (0 for a push), body encoded by CharsetCodec.
 */
package gameserver;

import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.net.CharsetCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

class Connection extends Session implements Runnable {
    private final GameServer server;
    private final Socket socket;
    private volatile OutputStream out;
    private volatile boolean open = true;
    /** The logged-in account; null before login and after another connection took it over. */
    volatile Accounts.Account account;
    /** Set by Accounts when this login took the account from another connection. */
    Connection superseded;

    Connection(GameServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            out = socket.getOutputStream();
            push(Accounts.json("notify", "WELCOME"));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (open) {
                int len = in.readInt();
                if (len < 0) {
                    break;
                }
                byte[] frame = new byte[len];
                in.readFully(frame);
                DataInputStream f = new DataInputStream(new ByteArrayInputStream(frame));
                if (f.readByte() != '$' || f.readInt() != 80) {
                    continue;
                }
                String token = new String(read(f, f.readInt()), GameServer.UTF8);
                String cmd = new String(read(f, f.readInt()), GameServer.UTF8);
                command(token, cmd);
            }
        } catch (IOException ignored) {
            // closed by the client or by stop()
        } finally {
            close();
            server.connections.remove(this);
            server.accounts.disconnected(this);
            server.tables.left(this);
        }
    }

    private static byte[] read(DataInputStream in, int n) throws IOException {
        byte[] b = new byte[Math.max(n, 0)];
        in.readFully(b);
        return b;
    }

    /** Splits "NAME -kvalue -kvalue -x<id>" and runs the command. */
    private void command(String token, String cmd) {
        String[] parts = cmd.split(" -");
        String name = parts[0].trim();
        Map<String, String> params = new LinkedHashMap<String, String>();
        int id = 0;
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].length() == 0) {
                continue;
            }
            String key = parts[i].substring(0, 1), value = parts[i].substring(1).trim();
            if ("x".equals(key)) {
                try {
                    id = Integer.parseInt(value);
                } catch (NumberFormatException ignored) {
                }
            } else {
                params.put(key, value);
            }
        }
        if ("PONG".equals(name)) {
            return;
        }
        if ("PROTOCOL".equals(name)) {
            reply(id, Accounts.json("result", 1));
            return;
        }
        server.accounts.resume(this, token);
        if (account != null && (name.startsWith("LOGIN") || "account.loginguest".equals(name))) {
            server.tables.left(this); // a seat's chips go back to the account that sat, not the next one
        }
        boolean done = server.accounts.handle(this, name, params, id);
        Connection old = superseded;
        superseded = null;
        if (old != null) {
            server.tables.left(old);
        }
        if (!done && !server.tables.handle(this, name, params, id)) {
            reply(id, Accounts.json("result", 0));
        }
    }

    void close() {
        open = false;
        GameServer.closeQuietly(socket);
    }

    private void send(int requestId, JSONObject body) {
        try {
            byte[] data = CharsetCodec.encode(body.toJSONString().getBytes(GameServer.UTF8), CharsetCodec.DEFAULT_KEY);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream frame = new DataOutputStream(bytes);
            frame.writeInt(9 + data.length);
            frame.writeByte('$');
            frame.writeInt(241);
            frame.writeInt(requestId);
            frame.write(data);
            synchronized (this) {
                if (open && out != null) {
                    out.write(bytes.toByteArray());
                    out.flush();
                }
            }
        } catch (IOException e) {
            close();
        }
    }

    @Override
    public void reply(int requestId, JSONObject body) {
        send(requestId, body);
    }

    @Override
    public void push(JSONObject body) {
        send(0, body);
    }

    @Override
    public long uid() {
        Accounts.Account a = account;
        return a == null ? 0 : a.uid;
    }

    @Override
    public String name() {
        Accounts.Account a = account;
        return a == null ? null : a.name;
    }

    @Override
    public long coins() {
        Accounts.Account a = account;
        return a == null ? 0 : a.coins;
    }

    @Override
    public void addCoins(long delta) {
        synchronized (server.accounts) {
            Accounts.Account a = account;
            if (a != null) {
                a.coins += delta;
            }
        }
    }
}
