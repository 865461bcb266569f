/*
 * Stand-in for the game server (not the real server): the accounts it keeps in memory and the
 * account, lobby and social commands (logins, binds, coins, profile, messages, friends, gifts,
 * ranking), each answered with the fields the client's request class reads; and the players'
 * statistics (hands, pots, best hand shown down, sit-and-gos) that Tables reports, bots' included.
 */
package gameserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Accounts {
    static final long START_COINS = 100000;
    /** A device (login param i) may create this many guest accounts; the next one gets error 501. */
    static final int GUESTS_PER_DEVICE = 5;
    static final int FRIEND_LIMIT = 100;
    static final String[] GIFT_NAMES = {"", "Rose", "Beer", "Cake", "Car"};
    static final long[] GIFT_PRICES = {0, 1000, 2000, 5000, 50000};

    static class Account {
        long uid;
        String name, udid, email, password, fbUser, sessid, registerTime, bestHand;
        String location = "Local";
        long coins = START_COINS, bestPot;
        float level = 1f, sitAndGoRate;
        double bestScore;
        int played, won, giftId, sitAndGos, sitAndGosWon;
        boolean guest;
        final List<Mail> inbox = new ArrayList<Mail>();
        final Set<Long> friends = new LinkedHashSet<Long>();
        final List<JSONObject> notices = new ArrayList<JSONObject>();
        Connection live;
    }

    static class Mail {
        long id, fromUser;
        int type;
        String content;
        boolean read;
    }

    private final GameServer server;
    private final Map<Long, Account> byUid = new LinkedHashMap<Long, Account>();
    private final Map<String, Account> bySession = new HashMap<String, Account>();
    private final Map<String, Set<String>> guestsByDevice = new HashMap<String, Set<String>>();
    private final Map<Long, Account> bots = new HashMap<Long, Account>();
    private long nextUid = 10000, nextMail = 1;
    private final Account house;

    Accounts(GameServer server) {
        this.server = server;
        house = create("Lucky Lee", false);
        house.coins = 250000;
    }

    static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static JSONObject error(int result, String code) {
        return json("result", result, "errorMsg", json("error", code, "code", code));
    }

    /** The value under key; when the key is absent and only one parameter came, that one. */
    static String param(Map<String, String> p, String key) {
        if (p.containsKey(key) || p.size() != 1) {
            return p.get(key);
        }
        return p.values().iterator().next();
    }

    static long number(String s, long otherwise) {
        try {
            return s == null ? otherwise : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    static String urlDecode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, GameServer.UTF8);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The sign-in stand-in's token "fb-<facebook user>-<rest>" names its user; any other token is its own user. */
    static String facebookUser(String token) {
        return blank(token) ? null : token.startsWith("fb-") ? token.split("-")[1] : token;
    }

    private Account create(String name, boolean guest) {
        Account a = new Account();
        a.uid = nextUid++;
        a.name = blank(name) ? "Player" + a.uid : name;
        a.guest = guest;
        a.registerTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        byUid.put(a.uid, a);
        if (house != null) {
            a.notices.add(json("title", "Welcome", "text", String.format(java.util.Locale.US, "Welcome to the poker room! You start with $%,d in chips.", START_COINS)));
            deliver(a, 1, "Welcome! Play Now finds you a seat at a table.", 0);
            deliver(a, 3, house.name + " wants to be your friend.", house.uid);
        }
        return a;
    }

    /** The account of uid, or the statistics of a bot of the tables (negative uid; Tables names them "Bot <n>"). */
    private Account player(long uid) {
        Account a = byUid.get(uid);
        if (a == null && uid < 0 && (a = bots.get(uid)) == null) {
            a = new Account();
            a.uid = uid;
            a.name = "Bot " + -uid;
            a.coins = 0;
            a.location = a.registerTime = "";
            bots.put(uid, a);
        }
        return a;
    }

    /** A hand's end (Tables): took is what the player won in it, best the hand shown down (kind|score|5 cards) or null. */
    synchronized void handPlayed(long uid, long took, double score, String best) {
        Account a = player(uid);
        a.played++;
        a.won += took > 0 ? 1 : 0;
        a.bestPot = Math.max(a.bestPot, took);
        if (best != null && score > a.bestScore) {
            a.bestScore = score;
            a.bestHand = best;
        }
    }

    /** A sit-and-go's end for the player (Tables' TOURAMENT_RESULT), at the given place. */
    synchronized void sitAndGoPlayed(long uid, int rank) {
        Account a = player(uid);
        a.sitAndGos++;
        a.sitAndGosWon += rank == 1 ? 1 : 0;
        a.sitAndGoRate = (float) a.sitAndGosWon / a.sitAndGos;
    }

    private Account find(String field, String value) {
        for (Account a : byUid.values()) {
            String v = "udid".equals(field) ? a.udid : "email".equals(field) ? a.email : a.fbUser;
            if (v != null && v.equalsIgnoreCase(value)) {
                return a;
            }
        }
        return null;
    }

    private void deliver(Account to, int type, String content, long from) {
        Mail m = new Mail();
        m.id = nextMail++;
        m.type = type;
        m.content = content;
        m.fromUser = from;
        to.inbox.add(m);
        if (to.live != null) {
            to.live.push(json("notify", "NEWMSG", "unread", unread(to)));
        }
    }

    private static int unread(Account a) {
        int n = 0;
        for (Mail m : a.inbox) {
            n += m.read ? 0 : 1;
        }
        return n;
    }

    /** Makes a the connection's account with a new session id; its earlier connection is told LOGININANOTHER. */
    private void attach(Connection c, Account a) {
        Connection old = a.live;
        if (old != null && old != c && old.account == a) {
            old.push(json("notify", "LOGININANOTHER", "result", 1));
            old.account = null;
            c.superseded = old;
        }
        if (c.account != null && c.account != a && c.account.live == c) {
            c.account.live = null;
        }
        bySession.remove(a.sessid);
        a.sessid = UUID.randomUUID().toString().replace("-", "");
        bySession.put(a.sessid, a);
        a.live = c;
        c.account = a;
    }

    /** A new connection whose frames carry the token of a session nobody holds takes it up again. */
    synchronized void resume(Connection c, String token) {
        Account a = blank(token) ? null : bySession.get(token);
        if (c.account == null && a != null && a.live == null) {
            a.live = c;
            c.account = a;
        }
    }

    synchronized void disconnected(Connection c) {
        if (c.account != null && c.account.live == c) {
            c.account.live = null;
        }
    }

    private JSONObject loginReply(Account a) {
        JSONObject r = json("result", 1, "uid", a.uid, "sessid", a.sessid, "coin", a.coins, "level", a.level,
                "screenName", a.name, "guest", a.guest, "vip", false, "giftid", a.giftId,
                "headImageServer", server.avatarPrefix(), "giftImageServer", server.avatarPrefix().replace("avatar", "gift"),
                "msgCount", unread(a), "messages", new JSONArray(new ArrayList<Object>(a.notices)));
        a.notices.clear();
        return r;
    }

    private JSONObject bindReply(Account a) {
        return json("result", 1, "uid", a.uid, "sessid", a.sessid, "vip", false, "coin", a.coins, "name", a.name,
                "level", a.level, "giftid", a.giftId, "guest", a.guest);
    }

    /** Answers the account and lobby commands; false for any other command. */
    synchronized boolean handle(Connection c, String cmd, Map<String, String> p, int id) {
        JSONObject r;
        if ("account.loginguest".equals(cmd)) {
            r = loginGuest(c, p);
        } else if ("LOGIN".equals(cmd)) {
            Account a = find("email", p.get("u"));
            r = blank(p.get("u")) || a == null ? error(0, "1002")
                    : !a.password.equals(p.get("p")) ? error(0, "1001") : null;
            if (r == null) {
                attach(c, a);
                r = loginReply(a);
            }
        } else if ("LOGINFACEBOOK".equals(cmd)) {
            String fb = facebookUser(p.get("a"));
            Account a = fb == null ? null : find("fb", fb);
            if (fb != null && a == null) {
                a = create(null, false);
                a.fbUser = fb;
            }
            if (a == null) {
                r = error(0, "1002");
            } else {
                attach(c, a);
                r = loginReply(a);
            }
        } else if (!LOBBY.contains(cmd)) {
            return false;
        } else if (c.account == null) {
            r = error(0, "not logged in");
            r.put("level", 0);
        } else {
            r = lobby(c, c.account, cmd, p);
        }
        c.reply(id, r);
        return true;
    }

    private static final Set<String> LOBBY = new HashSet<String>(java.util.Arrays.asList("account.bindemail",
            "account.bindfacebook", "GETMYCOIN", "MODIFYINFO", "GETUSERINFO", "NEWMESSAGECOUNT", "LASTMESSAGE",
            "READMESSAGE", "REQUESTFRIEND", "ACCEPTFRIEND", "REMOVEFRIEND", "GETFRIENDS", "GETONLINEFRIENDS",
            "GETONLINE", "BUYGIFT", "GETGIFTLIST", "GETTOPRANK", "CLEARGPS", "CLEARGIFT"));

    private JSONObject loginGuest(Connection c, Map<String, String> p) {
        String udid = p.get("u"), device = p.get("i");
        if (blank(udid)) {
            return error(0, "1002");
        }
        Account a = find("udid", udid);
        if (a == null) {
            if (!blank(device)) {
                Set<String> made = guestsByDevice.get(device);
                if (made == null) {
                    guestsByDevice.put(device, made = new HashSet<String>());
                }
                if (made.size() >= GUESTS_PER_DEVICE) {
                    return error(0, "501");
                }
                made.add(udid);
            }
            a = create(urlDecode(p.get("n")), true);
            a.udid = udid;
        }
        attach(c, a);
        return loginReply(a);
    }

    private JSONObject lobby(Connection c, Account a, String cmd, Map<String, String> p) {
        if ("account.bindemail".equals(cmd) || "account.bindfacebook".equals(cmd)) {
            boolean email = "account.bindemail".equals(cmd);
            String key = email ? p.get("e") : facebookUser(p.get("a"));
            if (blank(key) || (email && blank(p.get("p")))) {
                return error(0, "1003");
            }
            Account other = find(email ? "email" : "fb", key);
            if (other != null && other != a) {
                // the login is already someone's account: switch to it (its uid replaces the guest's)
                if (email && !other.password.equals(p.get("p"))) {
                    return error(0, "1001");
                }
                attach(c, other);
                return bindReply(other);
            }
            if (other == null && !a.guest) {
                return error(0, "1004");
            }
            if (email) {
                a.email = key;
                a.password = p.get("p");
            } else {
                a.fbUser = key;
            }
            a.guest = false;
            return bindReply(a);
        }
        if ("GETMYCOIN".equals(cmd)) {
            return json("result", 1, "uid", a.uid, "coin", a.coins);
        }
        if ("MODIFYINFO".equals(cmd)) {
            String name = urlDecode(p.get("n"));
            if (!blank(name)) {
                a.name = name.trim();
            }
            if (a.email != null && !blank(p.get("o")) && find("email", p.get("o")) == null) {
                a.email = p.get("o");
            }
            if (a.email != null && !blank(p.get("p"))) {
                a.password = p.get("p");
            }
            return json("result", 1, "name", a.name);
        }
        if ("GETUSERINFO".equals(cmd)) {
            Account u = player(number(param(p, "u"), a.uid));
            if (u == null) {
                JSONObject r = error(0, "1005");
                r.put("level", 0);
                return r;
            }
            return json("result", 1, "userId", u.uid, "screenName", u.name, "level", u.level, "coin", u.coins,
                    "location", u.location, "registerTime", u.registerTime, "played", u.played, "wined", u.won,
                    "sitAGoRate", u.sitAndGoRate, "bestPotWin", u.bestPot, "bestHand", u.bestHand,
                    "friend", a.friends.contains(u.uid) ? 1 : 0);
        }
        if ("NEWMESSAGECOUNT".equals(cmd)) {
            return json("result", 1, "count", unread(a));
        }
        if ("LASTMESSAGE".equals(cmd)) {
            JSONObject r = json("result", 1, "count", unread(a));
            for (int i = a.inbox.size() - 1; i >= 0; i--) {
                Mail m = a.inbox.get(i);
                if (!m.read) {
                    r.put("msg", json("id", m.id, "type", m.type, "content", m.content, "url", "", "userId", a.uid,
                            "fromUser", m.fromUser, "chips", 0, "status", 0, "sourceId", 0));
                    break;
                }
            }
            return r;
        }
        if ("READMESSAGE".equals(cmd)) {
            long mailId = number(param(p, "m"), -1);
            for (Mail m : a.inbox) {
                m.read |= m.id == mailId;
            }
            return json("result", 1, "count", unread(a));
        }
        if ("REQUESTFRIEND".equals(cmd) || "ACCEPTFRIEND".equals(cmd) || "REMOVEFRIEND".equals(cmd)) {
            return friend(a, cmd, byUid.get(number(param(p, "f"), -1)));
        }
        if ("GETFRIENDS".equals(cmd) || "GETONLINEFRIENDS".equals(cmd) || "GETONLINE".equals(cmd)) {
            JSONArray data = new JSONArray();
            int online = 0;
            for (Account u : byUid.values()) {
                online += u.live != null ? 1 : 0;
                if (a.friends.contains(u.uid) && (u.live != null || "GETFRIENDS".equals(cmd))) {
                    data.add(json("uid", u.uid, "name", u.name, "coin", u.coins, "level", u.level,
                            "online", u.live != null ? 1 : 0));
                }
            }
            return "GETONLINE".equals(cmd) ? json("result", 1, "count", online) : json("result", 1, "data", data);
        }
        if ("GETGIFTLIST".equals(cmd)) {
            JSONArray data = new JSONArray();
            for (int g = 1; g < GIFT_NAMES.length; g++) {
                data.add(json("id", g, "name", GIFT_NAMES[g], "price", GIFT_PRICES[g]));
            }
            return json("result", 1, "data", data);
        }
        if ("BUYGIFT".equals(cmd)) {
            Account to = byUid.get(number(param(p, "u"), -1));
            int gift = (int) number(p.get("g"), 1);
            if (to == null || gift < 1 || gift >= GIFT_NAMES.length) {
                return error(0, "1005");
            }
            if (a.coins < GIFT_PRICES[gift]) {
                return error(0, "1008");
            }
            a.coins -= GIFT_PRICES[gift];
            to.giftId = gift;
            return json("result", 1, "coin", a.coins, "gift", gift);
        }
        if ("GETTOPRANK".equals(cmd)) {
            List<Account> all = new ArrayList<Account>(byUid.values());
            all.sort((x, y) -> Long.compare(y.coins, x.coins));
            JSONArray data = new JSONArray();
            for (Account u : all.subList(0, Math.min(20, all.size()))) {
                data.add(json("uid", u.uid, "name", u.name, "coin", u.coins, "level", u.level,
                        "status", u.live != null ? 1 : 0));
            }
            return json("result", 1, "data", data);
        }
        if ("CLEARGPS".equals(cmd)) {
            a.location = null;
        } else {
            a.giftId = 0; // CLEARGIFT
        }
        return json("result", 1);
    }

    private JSONObject friend(Account a, String cmd, Account other) {
        if (other == null || other == a) {
            return error(0, "1005");
        }
        if ("REMOVEFRIEND".equals(cmd)) {
            // also rejects a pending request from other
            a.friends.remove(other.uid);
            other.friends.remove(a.uid);
            requestsFrom(a, other, true);
            return json("result", 1);
        }
        boolean accept = "ACCEPTFRIEND".equals(cmd);
        if (a.friends.contains(other.uid) || (accept && !requestsFrom(a, other, false))) {
            return error(0, "1009");
        }
        if (a.friends.size() >= FRIEND_LIMIT || other.friends.size() >= FRIEND_LIMIT) {
            return error(2, a.friends.size() >= FRIEND_LIMIT ? "1006" : "1007");
        }
        if (accept) {
            requestsFrom(a, other, true);
            a.friends.add(other.uid);
            other.friends.add(a.uid);
            deliver(other, 5, a.name + " accepted your friend request.", a.uid);
        } else {
            deliver(other, 3, a.name + " wants to be your friend.", a.uid);
        }
        return json("result", 1);
    }

    /** Whether a's inbox holds a friend request from other; mark also marks those read. */
    private static boolean requestsFrom(Account a, Account other, boolean mark) {
        boolean found = false;
        for (Mail m : a.inbox) {
            if (m.type == 3 && m.fromUser == other.uid) {
                found = true;
                m.read |= mark;
            }
        }
        return found;
    }
}
