package com.fennonor.pokertv.net;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.RequestData;

import java.util.Map;

/**
 * One outgoing command together with the callback that is waiting for its answer.
 */
public class SocketCommand extends RequestData implements Callback {

    private ApiClient apiClient;
    private int commandId = -1;

    public SocketCommand(ApiClient apiClient, String name, Map params, Callback callback) {
        super(name);
        this.params = params;
        this.client = callback;
        this.apiClient = apiClient;
    }

    /**
     * Stores the id returned by the socket; it stays -1 until this runs.
     */
    public void register() {
        this.commandId = apiClient.getSocket().send(this);
    }

    /**
     * Removes itself from the command list before passing the response on. Exceptions thrown by the
     * callback are logged and not rethrown.
     */
    public void deliver(BaseRequest response) {
        apiClient.getCommands().removeCommand(this);
        try {
            if (client != null) {
                client.onResult(response);
            }
        } catch (Exception ex) {
            Gdx.app.error("COMMAND", ex.getMessage(), ex);
        }
    }

    @Override
    public void onResult(Object result) {
        deliver( (BaseRequest)result);
    }
}
