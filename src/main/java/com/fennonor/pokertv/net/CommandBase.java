/*
 * Keeps a list of commands that have been sent and not yet answered or cancelled. Each send builds
 * a SocketCommand, adds it to that list and registers it with the socket. A send made while the
 * socket is not connected is dropped, and its callback is never called. For some names, earlier
 * pending commands of the same name are taken off the list before the new one is sent. Standing
 * handlers for server-pushed events go into a second list as ResponseFilters, which subscribe
 * themselves when they are built. The list operations share the instance lock.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tracks pending commands and sends them through the ApiClient given to setApiClient, which must
 * be set before any send.
 */
public abstract class CommandBase {

    private ApiClient apiClient;
    /**
     * Pending SocketCommands; entries leave only through removeCommand or cancelCommands.
     */
    private List commands = new ArrayList();
    /**
     * ResponseFilters added by addHandler; nothing in this class removes them.
     */
    private List handlers = new ArrayList();

    public CommandBase() {
    }

    public synchronized void removeCommand(SocketCommand command) {
        commands.remove(command);
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void getMyCoin(Callback callback) {
        sendCommand("GETMYCOIN", callback);
    }

    public void getTourTypes(Map data, Callback callback) {
        // Drops any earlier pending command of this name from the list before sending the new one.
        cancelCommands("tournament.gettourtypes");
        sendCommand("tournament.gettourtypes", callback);
    }

    public void getNewMessageCount(Callback callback) {
        sendCommand("NEWMESSAGECOUNT", callback);
    }

    public void modifyInfo(Map data, Callback callback) {
        sendCommand("MODIFYINFO", data, callback);
    }

    public void acceptFriend(Map data, Callback callback) {
        sendCommand("ACCEPTFRIEND", data, callback);
    }

    /**
     * Sends nothing; it only installs a handler that passes later LOGININANOTHER events with
     * request id -1 to the callback.
     */
    public void loginInAnother(Callback callback) {
        addHandler("LOGININANOTHER", callback);
    }

    public void getLastMessage(Callback callback) {
        sendCommand("LASTMESSAGE", callback);
    }

    /**
     * Walks backwards so that removing an element does not skip the next one. Only this list
     * changes; the command stays registered with the socket.
     */
    public synchronized void cancelCommands(String name) {
        int i = commands.size();
        while (i > 0) {
            SocketCommand command = (SocketCommand) commands.get(i - 1);
            if (name.equals(command.getName())) {
                commands.remove(command);
            }
            --i;
        }
    }

    public void sendCommand(String name, Callback callback) {
        sendCommand(name, null, callback);
    }

    public synchronized void sendCommand(String name, Map args, Callback callback) {
        if (apiClient.getSocket().isConnected()) {
            SocketCommand command = new SocketCommand(apiClient, name, args, callback);
            // The entry is added before register sends the command, so the removal done when a
            // response arrives has an entry to find.
            commands.add(command);
            command.register();
        }
    }

    public void loginFacebook(Map data, Callback callback) {
        sendCommand("LOGINFACEBOOK", data, callback);
    }

    public void loginGuest(Map data, Callback callback) {
        sendCommand("account.loginguest", data, callback);
    }

    public void getUserInfo(Map data, Callback callback) {
        sendCommand("GETUSERINFO", data, callback);
    }

    public void removeFriend(Map data, Callback callback) {
        sendCommand("REMOVEFRIEND", data, callback);
    }

    protected synchronized void addHandler(String name, Callback callback) {
        // Building the filter subscribes it to the socket under name, so it receives events from
        // then on.
        handlers.add(new ResponseFilter(apiClient, name, callback));
    }

    public void readMessage(Map data, Callback callback) {
        sendCommand("READMESSAGE", data, callback);
    }

    public void login(Map data, Callback callback) {
        sendCommand("LOGIN", data, callback);
    }

    public void protocol(Map data, Callback callback) {
        cancelCommands("PROTOCOL");
        sendCommand("PROTOCOL", data, callback);
    }

    public void bindFacebook(Map data, Callback callback) {
        sendCommand("account.bindfacebook", data, callback);
    }

    public void bindEmail(Map data, Callback callback) {
        sendCommand("account.bindemail", data, callback);
    }

}
