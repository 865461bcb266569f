/*
 * Stand-in for the game server's tables (not the real server): a few cash tables per stake with bot
 * players of the stand-in's own plain rule (check, call, fold to big bets), sit-and-go tournaments,
 * and the hand driving with the GAME pushes the client's table code handles. The server core hands
 * it the table commands of logged-in sessions (handle) and closed connections (left); each hand's
 * and sit-and-go's outcome per player goes to Accounts for the players' statistics.
 */
package gameserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.hand.PokerHandEvaluator;
import com.fennonor.pokertv.table.Card;

import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Tables {
    /** Timing knobs in ms; tests may shrink them. */
    public static long TURN_TIMEOUT_MS = 15000;
    public static long ANTE_TIMEOUT_MS = 5000;
    public static long BOT_DELAY_MS = 1000;
    public static long ROUND_DELAY_MS = 1200;
    public static long START_DELAY_MS = 2000;
    public static long NEXT_HAND_DELAY_MS = 5000;
    /** Sit-and-go starting chips, and the number of hands after which its blinds double. */
    public static int SNG_CHIPS = 1500;
    public static int SNG_BLIND_HANDS = 5;
    /** A stake (GETTABLES r) whose tables are all closed, and one whose GETTABLES fails; 0 for none. */
    public static int EMPTY_ROOM = 0;
    public static int FAILING_ROOM = 0;

    /** Small blind per stake (GETTABLES r: 1 Tiny, 2 Small, 3 Medium, 4 Big); big blind is twice that. */
    private static final long[] SMALL_BLIND = {0, 5, 50, 500, 5000};
    /** Tournament types: type, max, smallBlind, bigBlind, fee, prize, prize2, prize3. */
    private static final int[][] TOUR_TYPES = {
            {1, 5, 10, 20, 1000, 3000, 1500, 500},
            {2, 5, 10, 20, 10000, 30000, 15000, 5000},
            {3, 5, 20, 40, 100000, 300000, 150000, 50000},
            {4, 5, 20, 40, 1000000, 3000000, 1500000, 500000}};
    // PLAYER_ACTION cmd codes, as PlayerView labels them.
    private static final int FOLD = 1, CHECK = 2, RAISE = 3, CALL = 4, BET = 5, ALLIN = 6;

    static final class Player {
        Session session; // null for a bot
        long uid;
        String name;
        int seat;
        long chips, bet, total, startChips;
        boolean folded, allin, acted;
        Card c1, c2;
        double score;
        String best; // the shown-down hand as Accounts keeps it: kind|score|its five cards
        int kind, select;

        boolean bot() {
            return session == null;
        }
    }

    static final class Table {
        String id;
        int room, style, type, max; // style 1 cash, 2 sit-and-go (the client's table type)
        long sb, bb, minBuy, maxBuy;
        Player[] seats;
        final Set<Session> watchers = new LinkedHashSet<Session>();
        boolean running, inHand, over, closed;
        int dealer = -1, sbSeat = -1, bbSeat = -1, street, handNo, anteType;
        long pot, high, minRaise, seq;
        Player turn;
        List<Player> hand = new ArrayList<Player>();
        final List<Card> deck = new ArrayList<Card>();
        final List<Card> board = new ArrayList<Card>();
    }

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread th = new Thread(r, "tables");
        th.setDaemon(true);
        return th;
    });
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final Map<Session, Table> watching = new HashMap<Session, Table>();
    private final Random rnd = new Random();
    private final Accounts accounts;
    private int botCount;
    private int sngCount = 9000;

    Tables(Accounts accounts) {
        this.accounts = accounts;
        for (int room = 1; room <= 4; room++) {
            addCash(room, 9, 4);
            addCash(room, 9, 3);
            addCash(room, 5, 2);
        }
    }

    // ------------------------------------------------------------------ commands

    public synchronized boolean handle(Session s, String cmd, Map<String, String> params, int id) {
        Table t = tables.get(params.get("t"));
        switch (cmd) {
            case "GETTABLES":
                getTables(s, (int) num(params, "r", 0), id);
                break;
            case "tournament.gettourtypes":
                tourTypes(s, id);
                break;
            case "QUICK":
                quick(s, (int) num(params, "r", 0), (int) num(params, "m", 9), id);
                break;
            case "JOINTABLE":
                joinTable(s, t, (int) num(params, "s", -1), id);
                break;
            case "JOINSITANDGO":
                joinSitAndGo(s, (int) num(params, "f", 0), id);
                break;
            case "JOIN":
                join(s, t, (int) num(params, "s", -1), id);
                break;
            case "BUYIN":
                buyIn(s, t, num(params, "c", 0), id);
                break;
            case "STANDUP":
                Player p = t == null ? null : seated(t, s.uid());
                s.reply(id, result(p != null ? 1 : 0));
                if (p != null) {
                    standUp(t, p);
                }
                break;
            case "LEAVE":
                s.reply(id, result(1));
                leave(s);
                break;
            case "ANTE":
                ante(s, t, id);
                break;
            case "FOLD": case "CHECK": case "CALL": case "RAISE": case "BET": case "ALLIN":
                action(s, t, cmd, num(params, "c", 0), id);
                break;
            default:
                return false;
        }
        return true;
    }

    public synchronized void left(Session s) {
        leave(s);
    }

    private void getTables(Session s, int room, int id) {
        JSONArray data = new JSONArray();
        for (Table t : tables.values()) {
            if (t.style == 1 && t.room == room && room != EMPTY_ROOM && room != FAILING_ROOM) {
                data.add(json("tableId", t.id, "minBuyin", t.minBuy, "maxBuyin", t.maxBuy, "smallBlind", t.sb,
                        "bigBlind", t.bb, "seating", seatedCount(t), "seatMax", t.max, "speed", "Normal"));
            }
        }
        s.reply(id, result(room == FAILING_ROOM ? 0 : 1, "room", room, "data", data));
    }

    private void tourTypes(Session s, int id) {
        JSONArray data = new JSONArray();
        for (int[] ty : TOUR_TYPES) {
            data.add(json("type", ty[0], "max", ty[1], "smallBlind", ty[2], "bigBlind", ty[3], "fee", ty[4],
                    "prize", ty[5], "prize2", ty[6], "prize3", ty[7]));
        }
        s.reply(id, result(1, "data", data));
    }

    /** Play Now: the highest stake the player can afford (r when 1..4), a table of m seats with a free seat. */
    private void quick(Session s, int r, int m, int id) {
        int room = 0;
        if (r >= 1 && r <= 4) {
            room = s.coins() >= 40 * SMALL_BLIND[r] ? r : 0;
        } else {
            for (int k = 4; k >= 1 && room == 0; k--) {
                room = s.coins() >= 200 * SMALL_BLIND[k] ? k : 0;
            }
            for (int k = 4; k >= 1 && room == 0; k--) {
                room = s.coins() >= 40 * SMALL_BLIND[k] ? k : 0;
            }
        }
        if (room == 0) {
            s.reply(id, result(3));
            return;
        }
        int max = m == 5 ? 5 : 9;
        Table pick = null;
        for (Table t : tables.values()) {
            if (t.style == 1 && t.room == room && t.max == max && freeSeat(t) >= 0
                    && (pick == null || seatedCount(t) > seatedCount(pick))) {
                pick = t;
            }
        }
        if (pick == null) {
            pick = addCash(room, max, max == 5 ? 2 : 4);
        }
        watch(s, pick);
        Player p = seated(pick, s.uid());
        boolean fresh = p == null;
        if (fresh) {
            p = sit(pick, s, freeSeat(pick));
        }
        s.reply(id, snapshot(pick, s));
        if (fresh) {
            announce(pick, p);
        }
        ensureRunning(pick, START_DELAY_MS);
    }

    private void joinTable(Session s, Table t, int seat, int id) {
        if (t == null) {
            s.reply(id, result(0));
            return;
        }
        watch(s, t);
        s.reply(id, snapshot(t, s));
        if (seat >= 0 && seat < t.max && t.style == 1 && t.seats[seat] == null && seated(t, s.uid()) == null
                && s.coins() >= t.minBuy) {
            announce(t, sit(t, s, seat));
        }
        ensureRunning(t, START_DELAY_MS);
    }

    private void joinSitAndGo(Session s, int type, int id) {
        int[] ty = tourType(type);
        if (ty == null || s.coins() < ty[4]) {
            s.reply(id, result(ty == null ? 0 : 3));
            return;
        }
        s.addCoins(-ty[4]);
        Table t = newTable(String.valueOf(++sngCount), 0, 2, ty[1], ty[2]);
        t.type = type;
        t.bb = ty[3];
        t.minBuy = t.maxBuy = SNG_CHIPS;
        int mine = rnd.nextInt(t.max);
        for (int seat = 0; seat < t.max; seat++) {
            Player p = seat == mine ? sit(t, s, seat) : sit(t, null, seat);
            p.chips = SNG_CHIPS;
        }
        watch(s, t);
        s.reply(id, snapshot(t, s));
        ensureRunning(t, START_DELAY_MS);
    }

    private void join(Session s, Table t, int seat, int id) {
        if (t == null || t.style != 1 || seat < 0 || seat >= t.max || t.seats[seat] != null
                || seated(t, s.uid()) != null) {
            s.reply(id, result(0, "errorMsg", json("error", "1003")));
            return;
        }
        if (s.coins() < t.minBuy) {
            s.reply(id, result(3));
            return;
        }
        watch(s, t);
        s.reply(id, result(1, "seat", seat));
        announce(t, sit(t, s, seat));
    }

    private void buyIn(Session s, Table t, long c, int id) {
        Player p = t == null ? null : seated(t, s.uid());
        boolean ok = p != null && t.style == 1 && c > 0 && c <= s.coins() && p.chips + c >= t.minBuy
                && p.chips + c <= t.maxBuy && !(t.inHand && t.hand.contains(p) && !p.folded);
        s.reply(id, result(ok ? 1 : 0));
        if (ok) {
            s.addCoins(-c);
            p.chips += c;
            pushBuyIn(t, p, s.coins());
            ensureRunning(t, START_DELAY_MS);
        }
    }

    private void ante(Session s, Table t, int id) {
        Player p = t == null || t.anteType == 0 ? null : handAt(t, t.anteType == 1 ? t.sbSeat : t.bbSeat);
        boolean ok = p != null && !p.bot() && p.uid == s.uid();
        s.reply(id, result(ok ? 1 : 0));
        if (ok) {
            postBlind(t);
        }
    }

    private void action(Session s, Table t, String cmd, long c, int id) {
        Player p = t == null || !t.inHand || t.anteType != 0 ? null : t.turn;
        int code = 0;
        if (p != null && !p.bot() && p.uid == s.uid()) {
            long allowed = allowed(t, p)[0];
            boolean canRaise = allowed == 1 || allowed == 4 || allowed == 5;
            switch (cmd) {
                case "RAISE": case "BET": code = canRaise ? RAISE : 0; break;
                case "CHECK": code = p.bet >= t.high ? CHECK : 0; break;
                case "CALL": code = p.bet < t.high ? CALL : 0; break;
                default: code = cmd.equals("FOLD") ? FOLD : ALLIN;
            }
        }
        s.reply(id, result(code != 0 ? 1 : 0));
        if (code != 0) {
            apply(t, p, code, c);
        }
    }

    // ------------------------------------------------------------------ seats and watchers

    private Table newTable(String id, int room, int style, int max, long sb) {
        Table t = new Table();
        t.id = id;
        t.room = room;
        t.style = style;
        t.max = max;
        t.sb = sb;
        t.bb = 2 * sb;
        t.minBuy = 20 * t.bb;
        t.maxBuy = 100 * t.bb;
        t.seats = new Player[max];
        t.minRaise = t.bb;
        tables.put(id, t);
        return t;
    }

    private Table addCash(int room, int max, int bots) {
        int n = 1;
        while (tables.containsKey(String.valueOf(room * 100 + n))) {
            n++;
        }
        Table t = newTable(String.valueOf(room * 100 + n), room, 1, max, SMALL_BLIND[room]);
        List<Integer> free = new ArrayList<Integer>();
        for (int i = 0; i < max; i++) {
            free.add(i);
        }
        Collections.shuffle(free, rnd);
        for (int i = 0; i < bots; i++) {
            sit(t, null, free.get(i)).chips = t.minBuy + t.bb * rnd.nextInt((int) ((t.maxBuy - t.minBuy) / t.bb) + 1);
        }
        return t;
    }

    /** Seats the session's user, or a new bot (negative uid) when s is null. */
    private Player sit(Table t, Session s, int seat) {
        Player p = new Player();
        p.session = s;
        p.uid = s == null ? -(++botCount) : s.uid();
        p.name = s == null ? "Bot " + botCount : s.name();
        p.seat = seat;
        t.seats[seat] = p;
        return p;
    }

    /** JOIN_SEAT_ALL to everyone watching, then REQUEST_BUYIN to the player who sat down. */
    private void announce(Table t, Player p) {
        push(t, game(t, 97, "coin", coins(p), "device", 0, "gift", 0, "gps", "", "level", 1, "seat", p.seat,
                "uid", p.uid, "name", p.name, "vip", false));
        requestBuyin(t, p);
    }

    private void requestBuyin(Table t, Player p) {
        p.session.push(game(t, 112, "min", t.minBuy, "max", t.maxBuy, "coin", p.session.coins()));
    }

    private void pushBuyIn(Table t, Player p, long coin) {
        push(t, game(t, 114, "seat", p.seat, "chip", p.chips, "coin", coin, "uid", p.uid));
    }

    /** Makes s watch t (leaving any other table) and points its seated player at this connection. */
    private void watch(Session s, Table t) {
        Table old = watching.get(s);
        if (old != null && old != t) {
            leave(s);
        }
        watching.put(s, t);
        t.watchers.add(s);
        Player p = seated(t, s.uid());
        if (p != null) {
            p.session = s;
        }
    }

    private void leave(Session s) {
        Table t = watching.remove(s);
        if (t == null) {
            return;
        }
        t.watchers.remove(s);
        for (Player p : t.seats) {
            if (p != null && p.session == s) {
                standUp(t, p);
            }
        }
        if (t.style == 2 && t.watchers.isEmpty()) {
            tables.remove(t.id);
            t.closed = true;
            t.seq++;
        }
    }

    /** Folds the player out of a running hand, gives cash-table chips back as coins, pushes LEAVE_SEAT. */
    private void standUp(Table t, Player p) {
        t.seats[p.seat] = null;
        if (t.inHand && t.hand.contains(p) && !p.folded) {
            if (t.turn == p) {
                apply(t, p, FOLD, 0);
            } else {
                p.folded = true;
                pushAction(t, p, FOLD);
            }
        }
        if (t.style == 1 && !p.bot() && p.chips > 0) {
            p.session.addCoins(p.chips);
        }
        p.chips = 0;
        push(t, game(t, 133, "seat", p.seat, "uid", p.uid));
    }

    // ------------------------------------------------------------------ hand driving

    private boolean canRun(Table t) {
        int n = 0;
        for (Player p : t.seats) {
            if (p != null && (p.chips > 0 || t.style == 1 && p.bot())) {
                n++;
            }
        }
        return n >= 2 && !t.watchers.isEmpty() && !t.over && !t.closed;
    }

    private void ensureRunning(final Table t, long delay) {
        if (!t.running && canRun(t)) {
            t.running = true;
            later(t, delay, () -> startHand(t));
        }
    }

    private void startHand(Table t) {
        t.running = false;
        for (Player p : t.seats) {
            if (p != null && p.bot() && t.style == 1 && p.chips < t.bb) {
                p.chips = t.maxBuy;
                pushBuyIn(t, p, 100 * t.maxBuy);
            }
        }
        List<Player> in = new ArrayList<Player>();
        for (Player p : t.seats) {
            if (p != null && p.chips > 0) {
                in.add(p);
            }
        }
        if (in.size() < 2 || !canRun(t)) {
            return;
        }
        t.running = true;
        t.inHand = true;
        t.seq++;
        t.handNo++;
        if (t.style == 2 && t.handNo > 1 && (t.handNo - 1) % SNG_BLIND_HANDS == 0) {
            t.sb *= 2;
            t.bb *= 2;
        }
        t.hand = in;
        t.deck.clear();
        for (int suit = 1; suit <= 4; suit++) {
            for (int rank = 2; rank <= 14; rank++) {
                t.deck.add(new Card(rank, suit));
            }
        }
        Collections.shuffle(t.deck, rnd);
        for (Player p : in) {
            p.bet = p.total = 0;
            p.folded = p.allin = p.acted = false;
            p.startChips = p.chips;
            p.c1 = t.deck.remove(0);
            p.c2 = t.deck.remove(0);
        }
        t.board.clear();
        t.pot = t.high = 0;
        t.minRaise = t.bb;
        t.street = 0;
        t.dealer = nextSeat(t, t.dealer);
        t.sbSeat = in.size() == 2 ? t.dealer : nextSeat(t, t.dealer);
        t.bbSeat = nextSeat(t, t.sbSeat);
        if (t.style == 2) {
            // The client posts sit-and-go blinds itself from START_GAME (smaller/bigger seats).
            post(t, handAt(t, t.sbSeat), t.sb);
            post(t, handAt(t, t.bbSeat), t.bb);
            startGame(t);
        } else {
            requestAnte(t, 1);
        }
    }

    /** REQUEST_ANTE for the small (type 1) or big (type 2) blind; bots post theirs, a player's times out into posting. */
    private void requestAnte(final Table t, int type) {
        t.anteType = type;
        Player p = handAt(t, type == 1 ? t.sbSeat : t.bbSeat);
        push(t, game(t, 258, "type", type, "seat", p.seat, "uid", p.uid, "time", Math.max(1, ANTE_TIMEOUT_MS / 1000),
                "timestamp", System.currentTimeMillis(), "players", handSeats(t)));
        later(t, p.bot() ? BOT_DELAY_MS : ANTE_TIMEOUT_MS, () -> postBlind(t));
    }

    private void postBlind(Table t) {
        int type = t.anteType;
        Player p = handAt(t, type == 1 ? t.sbSeat : t.bbSeat);
        t.seq++;
        t.anteType = 0;
        if (!p.folded) {
            push(t, game(t, 259, "seat", p.seat, "uid", p.uid, "type", type, "chip", post(t, p, type == 1 ? t.sb : t.bb)));
        }
        if (type == 1) {
            requestAnte(t, 2);
        } else {
            startGame(t);
        }
    }

    private long post(Table t, Player p, long amount) {
        long a = Math.min(amount, p.chips);
        put(p, a);
        t.high = Math.max(t.high, p.bet);
        return a;
    }

    /** START_GAME: each player gets their own cards, everyone else {0,0}. */
    private void startGame(final Table t) {
        JSONArray seats = handSeats(t);
        for (Session w : new ArrayList<Session>(t.watchers)) {
            Player me = null;
            for (Player p : t.hand) {
                if (p.session == w && !p.folded) {
                    me = p;
                }
            }
            w.push(game(t, 100, "players", seats, "card1", card(me == null ? null : me.c1),
                    "card2", card(me == null ? null : me.c2), "dealer", t.dealer, "sb", t.sb, "bb", t.bb,
                    "smaller", t.sbSeat, "bigger", t.bbSeat));
        }
        final int from = t.hand.indexOf(handAt(t, t.bbSeat));
        later(t, ROUND_DELAY_MS, () -> nextTurn(t, from));
    }

    /** Asks the next seat after index from that still has to act, or ends the betting round. */
    private void nextTurn(Table t, int from) {
        if (live(t) < 2) {
            endHand(t);
            return;
        }
        int n = t.hand.size();
        for (int k = 1; k <= n; k++) {
            Player p = t.hand.get(((from + k) % n + n) % n);
            if (p.folded || p.allin || (p.acted || canAct(t) < 2) && p.bet >= t.high) {
                continue;
            }
            ask(t, p);
            return;
        }
        endRound(t);
    }

    /**
     * The allowed-actions code ActionBar decodes: 1 call/raise, 2 call/all-in, 3 all-in only,
     * 4 check/bet, 5 check/raise, 6 check/all-in, 7 call only; then min and max, the round bet the
     * player may raise or bet to.
     */
    private long[] allowed(Table t, Player p) {
        long toCall = t.high - p.bet;
        long max = p.bet + p.chips;
        long min = Math.min(max, t.high + t.minRaise);
        boolean others = canAct(t) > 1;
        int cmd;
        if (toCall <= 0) {
            cmd = !others || max <= min ? 6 : t.high == 0 ? 4 : 5;
        } else if (p.chips <= toCall) {
            cmd = 3;
        } else if (!others) {
            cmd = 7;
        } else {
            cmd = max > min ? 1 : 2;
        }
        return new long[]{cmd, min, max};
    }

    private void ask(final Table t, final Player p) {
        long[] a = allowed(t, p);
        t.turn = p;
        push(t, game(t, 103, "seat", p.seat, "uid", p.uid, "totalbet", t.high, "cmd", a[0], "min", a[1], "max", a[2]));
        if (p.bot()) {
            later(t, BOT_DELAY_MS, () -> botAct(t, p));
        } else {
            later(t, TURN_TIMEOUT_MS, () -> apply(t, p, FOLD, 0));
        }
    }

    /** The bots' plain rule: check when free, call unless the bet is big for them, else fold. */
    private void botAct(Table t, Player p) {
        long toCall = t.high - p.bet;
        apply(t, p, toCall <= 0 ? CHECK : toCall <= 4 * t.bb || 3 * toCall <= p.chips ? CALL : FOLD, 0);
    }

    /** Applies a checked action (RAISE/BET raise the round bet to amount, kept within min..max). */
    private void apply(Table t, Player p, int code, long amount) {
        t.seq++;
        t.turn = null;
        p.acted = true;
        long prevHigh = t.high;
        if (code == FOLD) {
            p.folded = true;
        } else if (code == CALL) {
            put(p, Math.min(t.high - p.bet, p.chips));
        } else if (code == RAISE || code == ALLIN) {
            long max = p.bet + p.chips;
            long to = code == ALLIN ? max : Math.min(max, Math.max(amount, t.high + t.minRaise));
            put(p, to - p.bet);
            if (to > prevHigh) {
                t.minRaise = Math.max(t.minRaise, to - prevHigh);
                t.high = to;
            }
            if (code == RAISE && prevHigh == 0) {
                code = BET;
            }
        }
        if (code != FOLD && code != CHECK && p.chips == 0) {
            code = ALLIN;
        }
        pushAction(t, p, code);
        nextTurn(t, t.hand.indexOf(p));
    }

    private void pushAction(Table t, Player p, int code) {
        push(t, game(t, 104, "seat", p.seat, "uid", p.uid, "chip", p.bet, "cmd", code, "leftchip", p.chips,
                "totalbet", t.high));
    }

    /** Collects the bets; deals flop, turn or river with END_ROUND, or ends the hand. */
    private void endRound(final Table t) {
        for (Player p : t.hand) {
            t.pot += p.bet;
            p.bet = 0;
            p.acted = false;
        }
        t.high = 0;
        t.minRaise = t.bb;
        if (live(t) < 2 || t.street == 3) {
            endHand(t);
            return;
        }
        t.street++;
        JSONArray cards = new JSONArray();
        for (int i = t.street == 1 ? 3 : 1; i > 0; i--) {
            Card c = t.deck.remove(0);
            t.board.add(c);
            cards.add(card(c));
        }
        push(t, game(t, 102, "type", t.street, "tablechip", t.pot, "cards", cards));
        final int from = t.hand.indexOf(handAt(t, t.dealer));
        later(t, ROUND_DELAY_MS, () -> nextTurn(t, from));
    }

    /** END_GAME: each pot level goes to the best hands (PokerHandEvaluator) among those who reached it. */
    private void endHand(Table t) {
        t.seq++;
        t.turn = null;
        t.inHand = false;
        t.anteType = 0;
        List<Player> live = new ArrayList<Player>();
        for (Player p : t.hand) {
            t.pot += p.bet;
            p.bet = 0;
            if (!p.folded) {
                live.add(p);
            }
        }
        boolean show = live.size() > 1;
        for (Player p : live) {
            p.score = 0;
            if (show) {
                evaluate(t, p);
            }
        }
        Map<Player, Long> won = new HashMap<Player, Long>();
        TreeSet<Long> levels = new TreeSet<Long>();
        for (Player p : t.hand) {
            if (p.total > 0) {
                levels.add(p.total);
            }
        }
        long prev = 0;
        for (long level : levels) {
            long part = 0;
            for (Player p : t.hand) {
                part += Math.min(p.total, level) - Math.min(p.total, prev);
            }
            prev = level;
            List<Player> best = new ArrayList<Player>();
            for (Player p : live) {
                if (p.total >= level || live.size() == 1) {
                    if (!best.isEmpty() && p.score > best.get(0).score) {
                        best.clear();
                    }
                    if (best.isEmpty() || p.score == best.get(0).score) {
                        best.add(p);
                    }
                }
            }
            if (best.isEmpty()) {
                best.addAll(live);
            }
            for (int i = 0; i < best.size(); i++) {
                long share = part / best.size() + (i == 0 ? part % best.size() : 0);
                Long had = won.get(best.get(i));
                won.put(best.get(i), (had == null ? 0 : had) + share);
            }
        }
        JSONArray players = new JSONArray();
        for (Player p : live) {
            long win = won.containsKey(p) ? won.get(p) : 0;
            p.chips += win;
            JSONObject o = json("seat", p.seat, "win", win, "leftchip", p.chips, "level", 1);
            players.add(show ? with(o, "kind", p.kind, "card1", card(p.c1), "card2", card(p.c2), "select", p.select) : o);
        }
        push(t, game(t, 105, "show", show, "total", t.pot, "players", players));
        for (Player p : t.hand) {
            accounts.handPlayed(p.uid, won.getOrDefault(p, 0L), p.score, show && !p.folded ? p.best : null);
        }
        t.pot = 0;
        if (t.style == 2) {
            tournamentBusts(t);
        } else {
            for (Player p : t.hand) {
                if (!p.bot() && p.chips == 0 && t.seats[p.seat] == p) {
                    requestBuyin(t, p);
                }
            }
        }
        t.running = false;
        ensureRunning(t, NEXT_HAND_DELAY_MS);
    }

    private void evaluate(Table t, Player p) {
        PokerHandEvaluator e = new PokerHandEvaluator();
        List<Card> all = new ArrayList<Card>();
        all.add(p.c1);
        all.add(p.c2);
        all.addAll(t.board);
        for (Card c : all) {
            e.addCard(c);
        }
        e.evaluate();
        p.score = e.handScore;
        p.kind = e.handRank - 1; // GameUtils.getHandName counts from 0 (high card)
        p.select = 0;
        p.best = p.kind + "|" + p.score;
        for (Object c : e.bestHand) {
            Card card = (Card) c;
            p.best += "|" + (card.getRank() > 10 ? "JQKA".charAt(card.getRank() - 11) + "" : card.getRank()) + "SHDC".charAt(card.getSuit() - 1);
            int i = all.indexOf(c);
            if (i >= 0) {
                p.select |= 1 << i; // 0, 1 the player's cards, 2..6 the board
            }
        }
    }

    /** Sit-and-go: TOURAMENT_RESULT to each busted player (and to the winner), who leave their seats. */
    private void tournamentBusts(Table t) {
        List<Player> busted = new ArrayList<Player>();
        int alive = 0;
        for (Player p : t.seats) {
            if (p != null && p.chips == 0) {
                busted.add(p);
            } else if (p != null) {
                alive++;
            }
        }
        Collections.sort(busted, (a, b) -> Long.compare(b.startChips, a.startChips));
        for (int i = 0; i < busted.size(); i++) {
            Player p = busted.get(i);
            tournamentResult(t, p, alive + i + 1);
            t.seats[p.seat] = null;
            push(t, game(t, 133, "seat", p.seat, "uid", p.uid));
        }
        if (alive == 1) {
            t.over = true;
            for (Player p : t.seats) {
                if (p != null) {
                    tournamentResult(t, p, 1);
                }
            }
            push(t, game(t, 65543));
        }
    }

    private void tournamentResult(Table t, Player p, int rank) {
        accounts.sitAndGoPlayed(p.uid, rank);
        if (p.bot()) {
            return;
        }
        int[] ty = tourType(t.type);
        long prize = ty != null && rank <= 3 ? ty[4 + rank] : 0;
        if (prize > 0) {
            p.session.addCoins(prize);
        }
        p.session.push(game(t, 152, "rank", rank, "prize", prize));
    }

    // ------------------------------------------------------------------ helpers

    private static int[] tourType(int type) {
        for (int[] ty : TOUR_TYPES) {
            if (ty[0] == type) {
                return ty;
            }
        }
        return null;
    }

    private void later(final Table t, long ms, final Runnable r) {
        final long seq = t.seq;
        timer.schedule(() -> {
            synchronized (Tables.this) {
                if (t.seq == seq && !t.closed) {
                    try {
                        r.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, Math.max(0, ms), TimeUnit.MILLISECONDS);
    }

    private static void put(Player p, long amount) {
        p.chips -= amount;
        p.bet += amount;
        p.total += amount;
        if (p.chips == 0) {
            p.allin = true;
        }
    }

    private static int live(Table t) {
        int n = 0;
        for (Player p : t.hand) {
            n += p.folded ? 0 : 1;
        }
        return n;
    }

    private static int canAct(Table t) {
        int n = 0;
        for (Player p : t.hand) {
            n += p.folded || p.allin ? 0 : 1;
        }
        return n;
    }

    private static Player handAt(Table t, int seat) {
        for (Player p : t.hand) {
            if (p.seat == seat) {
                return p;
            }
        }
        return null;
    }

    /** The next seat after from that is dealt into the hand. */
    private static int nextSeat(Table t, int from) {
        for (int k = 1; k <= t.max; k++) {
            int seat = ((from + k) % t.max + t.max) % t.max;
            if (handAt(t, seat) != null) {
                return seat;
            }
        }
        return -1;
    }

    private static JSONArray handSeats(Table t) {
        JSONArray a = new JSONArray();
        for (Player p : t.hand) {
            if (!p.folded) {
                a.add(p.seat);
            }
        }
        return a;
    }

    private static Player seated(Table t, long uid) {
        for (Player p : t.seats) {
            if (p != null && !p.bot() && p.uid == uid) {
                return p;
            }
        }
        return null;
    }

    private static int seatedCount(Table t) {
        int n = 0;
        for (Player p : t.seats) {
            n += p == null ? 0 : 1;
        }
        return n;
    }

    private int freeSeat(Table t) {
        List<Integer> free = new ArrayList<Integer>();
        for (int i = 0; i < t.max; i++) {
            if (t.seats[i] == null) {
                free.add(i);
            }
        }
        return free.isEmpty() ? -1 : free.get(rnd.nextInt(free.size()));
    }

    private static long coins(Player p) {
        return p.bot() ? 0 : p.session.coins();
    }

    /** The table snapshot of JOINTABLE / QUICK / JOINSITANDGO, with mySeat when s sits there. */
    private JSONObject snapshot(Table t, Session s) {
        long bets = 0;
        JSONArray users = new JSONArray();
        for (Player p : t.seats) {
            if (p == null) {
                continue;
            }
            bets += p.bet;
            users.add(json("uid", p.uid, "name", p.name, "device", 0, "vip", false, "level", 1, "coin", coins(p),
                    "bet", p.bet, "seat", p.seat, "gps", "", "chip", p.chips,
                    "status", t.inHand && t.hand.contains(p) && !p.folded ? 1 : 0, "gift", 0, "roundBet", p.total));
        }
        JSONArray cards = new JSONArray();
        for (Card c : t.board) {
            cards.add(card(c));
        }
        JSONObject o = result(1, "tid", t.id, "tablechip", t.pot + bets, "style", t.style, "sb", t.sb, "bb", t.bb,
                "smaller", t.sbSeat, "bigger", t.bbSeat, "dealer", t.dealer, "speed", TURN_TIMEOUT_MS,
                "maxplayer", t.max, "roundBet", bets, "cards", cards, "users", users);
        Player me = seated(t, s.uid());
        if (me != null) {
            o.put("mySeat", me.seat);
        }
        return o;
    }

    /** A card as the client reads it: num 2..14 (ace 14), style 1..4; {0,0} is no card. */
    private static JSONObject card(Card c) {
        return json("num", c == null ? 0 : c.getRank(), "style", c == null ? 0 : c.getSuit());
    }

    /** A GAME push with its code, the table id and the given key/value pairs. */
    private static JSONObject game(Table t, int code, Object... kv) {
        return with(json("notify", "GAME", "code", code, "tid", t.id), kv);
    }

    private static JSONObject result(int result, Object... kv) {
        return with(json("result", result), kv);
    }

    private static JSONObject json(Object... kv) {
        return with(new JSONObject(), kv);
    }

    private static JSONObject with(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static void push(Table t, JSONObject o) {
        for (Session w : new ArrayList<Session>(t.watchers)) {
            w.push(o);
        }
    }

    private static long num(Map<String, String> params, String key, long def) {
        try {
            return Long.parseLong(params.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
