/*
 * Maps command strings to the reply wrapper class that parses them, in one static HashMap shared
 * by all callers. registerAll must run before lookups, since findRequestClass returns null for any
 * key not yet registered. Several keys share a class, and CLEARGPS and CLEARGIFT map to
 * BaseRequest itself.
 */
package com.fennonor.pokertv.g.request;

import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {
    private static final Map registry = new HashMap();

    /**
     * Returns the class stored for the key, or null when none is; a key registered with a null
     * class also yields null.
     */
    public static Class findRequestClass(String key) {
        if (registry.containsKey(key)) {
            return (Class) registry.get(key);
        }
        return null;
    }

    /**
     * Every class registered here has a public constructor taking one Message. Calling this again
     * re-puts the same pairs, leaving the map unchanged.
     */
    public static void registerAll() {
        register(WelcomeRequest.COMMAND, WelcomeRequest.class);
        register(LoginRequest.COMMAND, LoginRequest.class);
        register("LOGINFACEBOOK", LoginRequest.class);
        register("account.loginguest", LoginRequest.class);
        register(ProtocolRequest.COMMAND, ProtocolRequest.class);
        register(SignupRequest.COMMAND, SignupRequest.class);

        register(GetOnlineRequest.COMMAND, GetOnlineRequest.class);
        register(NewMessageCountRequest.COMMAND, NewMessageCountRequest.class);
        register(GetFriendsRequest.COMMAND, GetFriendsRequest.class);
        register("GETONLINEFRIENDS", GetFriendsRequest.class);
        register(GetTablesRequest.COMMAND, GetTablesRequest.class);
        register("tournament.gettourtypes", GetTournamentTypesRequest.class);

        register(LastMessageRequest.COMMAND, LastMessageRequest.class);
        register(AcceptFriendRequest.COMMAND, AcceptFriendRequest.class);
        register(ReadMessageRequest.COMMAND, ReadMessageRequest.class);
        register(QuickJoinRequest.COMMAND3, QuickJoinRequest.class);

        register(GameRequest.COMMAND, GameRequest.class);
        register(JoinRequest.COMMAND, JoinRequest.class);
        register(JoinTableRequest.COMMAND, JoinTableRequest.class);
        register(JoinSitAndGoRequest.COMMAND2, JoinSitAndGoRequest.class);
        register(GetUserInfoRequest.COMMAND, GetUserInfoRequest.class);
        register(GetGiftListRequest.COMMAND, GetGiftListRequest.class);
        register(AddFriendRequest.COMMAND, AddFriendRequest.class);
        register(RemoveFriendRequest.COMMAND, RemoveFriendRequest.class);
        register(BuyGiftRequest.COMMAND, BuyGiftRequest.class);
        register(GetMyCoinRequest.COMMAND, GetMyCoinRequest.class);
        register(LoginInAnotherRequest.COMMAND, LoginInAnotherRequest.class);

        register(RateLimitedRequest.COMMAND, RateLimitedRequest.class);
        register(NewMessageRequest.COMMAND, NewMessageRequest.class);

        register("CLEARGPS", BaseRequest.class);

        register("CLEARGIFT", BaseRequest.class);
        register(GetTopRankRequest.COMMAND, GetTopRankRequest.class);
        // LoginBindRequest is mapped only under these bind keys, while LOGIN itself maps to
        // LoginRequest.
        register("account.bindfacebook", LoginBindRequest.class);
        register("account.bindemail", LoginBindRequest.class);
    }

    /**
     * A key already present is replaced, so the last registration of a key wins.
     */
    public static void register(String key, Class request) {
        registry.put(key, request);
    }
}
