/*
 * Runs a text request over SocketClient. When a message containing "CM" arrives, it sends a GET
 * line built from endpoint, resource, client id and version. It then splits the reply on '|' and
 * passes the first three fields to the listener, the third as an int, along with up to two more.
 * setListener also starts the connection, so the client id and version must be set before it is
 * called.
 */
package com.fennonor.pokertv.net;

public class ServerLookupClient extends SocketClient {

    private String resource;
    private String endpoint;
    private LobbyListener listener;
    private String clientId;
    private String version;

    public ServerLookupClient(String host, int port, String resource, String endpoint) {
        super(host, port);
        this.resource = resource;
        this.endpoint = endpoint;
    }

    @Override
    protected void onConnectFailed() {
        if (listener != null) {
            listener.onError(resource);
        }
    }

    public void setListener(LobbyListener listener) {
        this.listener = listener;
        connect();
    }

    public void setClientId(String id) {
        this.clientId = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    protected void onMessage(String s) {
        if (s.contains("CM")) {
            String str = "";
            if (clientId != null) {
                str = str + " -c" + clientId;
            }
            if (version != null) {
                str = str + " -v" + version;
            }
            String endpoint = "game";
            // A null or blank endpoint falls back to "game". With resource "lobby", client id "7"
            // and version "2", the line is "GET game/lobby -c7 -v2" plus a newline.
            if (StringUtils.isNotBlank(this.endpoint)) {
                endpoint = this.endpoint;
            }
            if (resource != null) {
                send("GET " + endpoint + "/" + resource + str + "\n");
            } else {
                send("GET " + endpoint + str + "\n");
            }
        } else if (s.equals("NOT_FOUND\n") || s.equals("WRONG_REQUEST\n")) {
            listener.onError(resource);
        } else {
            // Line breaks are stripped first, so "h|n|80\r\n" gives h, n, 80 and nulls for the
            // fourth and fifth fields. Fewer than three fields is reported as an error.
            String content = s.replaceAll("[\\r\\n]", "");

            String[] result = StringUtils.splitOnChar(content, '|');
            if (result != null && result.length >= 3) {
                listener.onResult(result[0], result[1],
                    Integer.parseInt(result[2]), result.length > 3 ? result[3] : null, result.length > 4 ? result[4] : null);
            } else {
                listener.onError(resource);
            }
        }
    }
}
