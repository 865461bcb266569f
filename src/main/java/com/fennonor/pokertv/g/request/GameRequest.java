/*
 * Wraps GAME messages and, through createPush, converts one into a table push chosen by its
 * numeric code. Each push class is built from the same GameRequest, so it reads its own fields
 * from this message's JSON.
 */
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

    /**
     * Nothing is parsed here beyond the base result; the work happens in createPush.
     */
    public GameRequest(Message connection) {
        super(connection);
    }

    /**
     * Maps the numeric code to a TableMessage subclass. Unknown codes return null, so callers have
     * to handle a null message.
     */
    public static TableMessage createPush(GameRequest msg) {
        TableMessage message = null;
        // getCode reads the code key as an int, so a message without it gives 0, which has no case
        // and falls to default, returning null. Example: code 104 yields a PlayerActionPush and
        // code 97 a JoinSeatAllPush.
        int code = msg.getCode();

        // Each case sets exactly one push type and breaks, so no case falls through into the next.
        switch (code) {
            case 97:
                message = new JoinSeatAllPush(msg);
                break;
            case 100:
                message = new StartGamePush(msg);
                break;
            case 258:
                message = new RequestAntePush(msg);
                if (((RequestAntePush) message).players != null) {
                }
                break;
            case 259:
                message = new AntePush(msg);
                break;
            case 102:
                message = new EndRoundPush(msg);
                break;
            case 105:
                message = new EndGamePush(msg);
                break;
            case 152:
                message = new TournamentResultPush(msg);
                break;
            case 112:
                message = new RequestBuyinPush(msg);
                break;
            case 114:
                message = new BuyInPush(msg);
                break;
            case 104:
                message = new PlayerActionPush(msg);
                break;
            case 133:
                message = new LeaveSeatPush(msg);
                break;
            case 117:
                message = new ChatPush(msg);
                break;
            case 150:
                message = new BuyGiftPush(msg);
                break;
            case 103:
                message = new RequestCmdPush(msg);
                break;
            case 65543:
                message = new OverPush(msg);
                break;
            // Any code not listed, including negative ones, leaves message null.
            default:
                break;
        }
        return message;
    }

    /**
     * Read from the JSON on every call rather than cached at construction.
     */
    public int getCode() {
        return getConnection().getJson().getIntValue("code");
    }
}
