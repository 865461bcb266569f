/*
 * Holds no data of its own; it passes the request to TableMessage and sets the command to OVER.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class OverPush extends TableMessage {
    public OverPush(GameRequest msg) {
        super(msg);
        command = GameCommand.OVER;
    }
}
