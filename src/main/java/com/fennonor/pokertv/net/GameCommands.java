/*
 * Adds table actions, lobby queries, and friend and gift requests to CommandBase. Each method
 * sends one fixed command name with the caller's map and callback. The methods join, joinTable,
 * standUp, buyIn, quick, leave and protocol first cancel pending commands of the same name. The
 * other methods let several requests of one name be pending at once. The overridden methods send
 * the same names as the base versions.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

import java.util.Map;

public class GameCommands extends CommandBase {

    /**
     * Like every sender here, this is dropped without notice when the socket is not
     * connected.
     */
    public void call(Map data, Callback callback) {
        sendCommand("CALL", data, callback);
    }

    public void check(Map data, Callback callback) {
        sendCommand("CHECK", data, callback);
    }

    public void fold(Map data, Callback callback) {
        sendCommand("FOLD", data, callback);
    }

    public void raise(Map data, Callback callback) {
        sendCommand("RAISE", data, callback);
    }

    public void bet(Map data, Callback callback) {
        sendCommand("BET", data, callback);
    }

    public void allIn(Map data, Callback callback) {
        sendCommand("ALLIN", data, callback);
    }

    public void join(Map data, Callback callback) {
        cancelCommands("JOIN");
        sendCommand("JOIN", data, callback);
    }

    public void joinTable(Map data, Callback callback) {
        cancelCommands("JOINTABLE");
        sendCommand("JOINTABLE", data, callback);
    }

    public void standUp(Map data, Callback callback) {
        cancelCommands("STANDUP");
        sendCommand("STANDUP", data, callback);
    }

    public void buyIn(Map data, Callback callback) {
        cancelCommands("BUYIN");
        sendCommand("BUYIN", data, callback);
    }

    /**
     * Sends the same command as the base method; the override changes no behaviour.
     */
    @Override
    public void getMyCoin(Callback callback) {
        sendCommand("GETMYCOIN", callback);
    }

    public void joinSitAndGo(Map data, Callback callback) {
        // Unlike join and joinTable, this sends without cancelling earlier commands of its name.
        sendCommand("JOINSITANDGO", data, callback);
    }

    @Override
    public void readMessage(Map data, Callback callback) {
        sendCommand("READMESSAGE", data, callback);
    }

    @Override
    public void removeFriend(Map data, Callback callback) {
        sendCommand("REMOVEFRIEND", data, callback);
    }

    @Override
    public void acceptFriend(Map data, Callback callback) {
        sendCommand("ACCEPTFRIEND", data, callback);
    }

    @Override
    public void modifyInfo(Map data, Callback callback) {
        sendCommand("MODIFYINFO", data, callback);
    }

    /**
     * Same as the base method: cancels pending PROTOCOL commands, then sends.
     */
    @Override
    public void protocol(Map data, Callback callback) {
        cancelCommands("PROTOCOL");
        sendCommand("PROTOCOL", data, callback);
    }

    /**
     * Nothing is cancelled here, so repeated calls leave several GETTABLES commands pending
     * together.
     */
    public void getTables(Map data, Callback callback) {
        sendCommand("GETTABLES", data, callback);
    }

    public void quick(Map data, Callback callback) {
        cancelCommands("QUICK");
        sendCommand("QUICK", data, callback);
    }

    public void leave(Map data, Callback callback) {
        cancelCommands("LEAVE");
        sendCommand("LEAVE", data, callback);
    }

    public void ante(Map data, Callback callback) {
        sendCommand("ANTE", data, callback);
    }

    public void requestFriend(Map data, Callback callback) {
        sendCommand("REQUESTFRIEND", data, callback);
    }

    public void getGiftList(Map data, Callback callback) {
        sendCommand("GETGIFTLIST", data, callback);
    }

    /**
     * Sends GETUSERINFO, the same command name that CommandBase.getUserInfo uses.
     */
    public void getPlayerInfo(Map data, Callback callback) {
        sendCommand("GETUSERINFO", data, callback);
    }

    public void buyGift(Map data, Callback callback) {
        sendCommand("BUYGIFT", data, callback);
    }

    /**
     * Takes no map, so the command is sent with null arguments.
     */
    public void getTopRank(Callback callback) {
        sendCommand("GETTOPRANK", callback);
    }
}
