package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.message.push.AntePush;
import com.fennonor.pokertv.message.push.BuyGiftPush;
import com.fennonor.pokertv.message.push.BuyInPush;
import com.fennonor.pokertv.message.push.ChatPush;
import com.fennonor.pokertv.message.push.EndGamePush;
import com.fennonor.pokertv.message.push.EndRoundPush;
import com.fennonor.pokertv.message.push.JoinSeatAllPush;
import com.fennonor.pokertv.message.push.LeaveSeatPush;
import com.fennonor.pokertv.message.push.OverPush;
import com.fennonor.pokertv.message.push.PlayerActionPush;
import com.fennonor.pokertv.message.push.RequestAntePush;
import com.fennonor.pokertv.message.push.RequestBuyinPush;
import com.fennonor.pokertv.message.push.RequestCmdPush;
import com.fennonor.pokertv.message.push.StartGamePush;
import com.fennonor.pokertv.message.push.TournamentResultPush;

/**
 * Wrapper for GAME messages. createPush turns the code field into a typed table push.
 */
public class GameRequest extends BaseRequest {
    public static final String COMMAND = "GAME";

    public GameRequest(Message connection) {
        super(connection);
    }

    /**
     * Maps the numeric code to a TableMessage subclass. Unknown codes return null, so callers have
     * to handle a null session.
     */
    public static TableMessage createPush(GameRequest msg) {
        TableMessage session = null;
        // code is read from the JSON on each call. A missing key reads as 0, which no case
        // matches, so the result is null.
        int code = msg.getCode();

        switch (code) {
            case 97:
                session = new JoinSeatAllPush(msg);
                break;
            case 100:
                session = new StartGamePush(msg);
                break;
            case 258:
                session = new RequestAntePush(msg);
                if (((RequestAntePush) session).players != null) {
                }
                break;
            case 259:
                session = new AntePush(msg);
                break;
            case 102:
                session = new EndRoundPush(msg);
                break;
            case 105:
                session = new EndGamePush(msg);
                break;
            case 152:
                session = new TournamentResultPush(msg);
                break;
            case 112:
                session = new RequestBuyinPush(msg);
                break;
            case 114:
                session = new BuyInPush(msg);
                break;
            case 104:
                session = new PlayerActionPush(msg);
                break;
            case 133:
                session = new LeaveSeatPush(msg);
                break;
            case 117:
                session = new ChatPush(msg);
                break;
            case 150:
                session = new BuyGiftPush(msg);
                break;
            case 103:
                session = new RequestCmdPush(msg);
                break;
            case 65543:
                session = new OverPush(msg);
                break;
            default:
                break;
        }
        return session;
    }

    /**
     * Reads code straight from the connection's JSON each time, not from a stored field.
     * fastjson's getIntValue gives 0 when the key is absent.
     */
    public int getCode() {
        return getConnection().getJson().getIntValue("code");
    }
}
