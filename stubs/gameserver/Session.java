/*
 * Stand-in for the game server (not the real server): one client connection of the stand-in server.
 * The connection code extends it; the table code uses it.
 */
package gameserver;

import com.alibaba.fastjson.JSONObject;

public abstract class Session {
    /** The logged-in user's id, 0 before login. */
    public abstract long uid();

    public abstract String name();

    public abstract long coins();

    /** Adds delta (may be negative) to the user's coins. */
    public abstract void addCoins(long delta);

    /** Sends body as the reply to the client's command -x{requestId}. */
    public abstract void reply(int requestId, JSONObject body);

    /** Sends body as a push (request id 0); body carries "notify". */
    public abstract void push(JSONObject body);
}
