/*
 * Stand-in for the game server (not the real server): the server-finding text protocol, the framed
 * game protocol and the HTTP side (avatar images, crash reports), all on this machine's loopback.
 * Avatars are also served over HTTPS (the client asks for them with https://) with the self-signed
 * certificate for 127.0.0.1/localhost in standin.p12 beside this file (password "standin").
 * User state is kept in memory only.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    static final String UTF8 = "UTF-8";

    final Accounts accounts = new Accounts(this);
    final Tables tables = new Tables(accounts);
    final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private final List<String> crashReports = Collections.synchronizedList(new ArrayList<String>());
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private int discoveryPort, gamePort, httpPort, httpsPort;
    private ServerSocket discoverySocket, gameSocket;
    private HttpServer http;
    private HttpsServer https;
    private Timer pinger;
    private volatile boolean running;

    /** A port of 0 picks a free one; the getters give the bound ports after start(). */
    public GameServer(int discoveryPort, int gamePort, int httpPort) {
        this(discoveryPort, gamePort, httpPort, 0);
    }

    public GameServer(int discoveryPort, int gamePort, int httpPort, int httpsPort) {
        this.discoveryPort = discoveryPort;
        this.gamePort = gamePort;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 20020,
                args.length > 1 ? Integer.parseInt(args[1]) : 20021, args.length > 2 ? Integer.parseInt(args[2]) : 20022,
                args.length > 3 ? Integer.parseInt(args[3]) : 20023);
        server.start();
        System.out.println("Game server stand-in on 127.0.0.1: discovery " + server.getDiscoveryPort()
                + ", game " + server.getGamePort() + ", http " + server.getHttpPort() + ", https " + server.getHttpsPort());
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        SSLContext tls = sslContext();
        running = true;
        discoverySocket = new ServerSocket(discoveryPort, 50, loopback);
        discoveryPort = discoverySocket.getLocalPort();
        gameSocket = new ServerSocket(gamePort, 50, loopback);
        gamePort = gameSocket.getLocalPort();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::serveHttp);
        http.start();
        httpPort = http.getAddress().getPort();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::serveHttp);
        https.start();
        httpsPort = https.getAddress().getPort();
        thread("discovery accept", () -> accept(discoverySocket, true));
        thread("game accept", () -> accept(gameSocket, false));
        pinger = new Timer("game ping", true);
        pinger.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Connection c : connections) {
                    c.push(Accounts.json("notify", "PING"));
                }
            }
        }, 60000, 60000);
    }

    public synchronized void stop() {
        running = false;
        if (pinger != null) {
            pinger.cancel();
        }
        closeQuietly(discoverySocket);
        closeQuietly(gameSocket);
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    public int getDiscoveryPort() {
        return discoveryPort;
    }

    public int getGamePort() {
        return gamePort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    /** The `err` fields of the crash reports posted to /error.php, oldest first. */
    public List<String> getCrashReports() {
        synchronized (crashReports) {
            return new ArrayList<String>(crashReports);
        }
    }

    /** The avatar URL prefix given to clients as headImageServer; the uid follows it. */
    String avatarPrefix() {
        return "https://127.0.0.1:" + httpsPort + "/avatar/";
    }

    /**
     * The server side of TLS from standin.p12: the path in -Dgameserver.keystore, by default
     * stubs/gameserver/standin.p12 from the project folder, else from assets/ (where tests run).
     */
    private static SSLContext sslContext() throws IOException {
        char[] password = "standin".toCharArray();
        File file = new File(System.getProperty("gameserver.keystore", "stubs/gameserver/standin.p12"));
        if (!file.isFile()) {
            file = new File("../stubs/gameserver/standin.p12");
        }
        try (InputStream in = new FileInputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("keystore " + file, e);
        }
    }

    static void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void accept(ServerSocket server, boolean discovery) {
        while (running) {
            try {
                final Socket s = server.accept();
                if (discovery) {
                    thread("discovery client", () -> discover(s));
                } else {
                    Connection c = new Connection(this, s);
                    connections.add(c);
                    thread("game client", c);
                }
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    /**
     * The text protocol of ServerLookupClient: a greeting holding "CM", then one request line
     * "GET Poker[/<ver>] -c<id> -v<ver>" answered by "host|name|gamePort|httpUrl"; any other
     * endpoint gets NOT_FOUND, a line that is no GET gets WRONG_REQUEST.
     */
    private void discover(Socket s) {
        try {
            s.setSoTimeout(30000);
            OutputStream out = s.getOutputStream();
            out.write("CM poker stand-in\n".getBytes(UTF8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF8));
            String line = in.readLine();
            String reply;
            if (line == null || !line.startsWith("GET ")) {
                reply = "WRONG_REQUEST\n";
            } else {
                String path = line.substring(4).trim().split(" ")[0];
                String endpoint = path.split("/")[0];
                reply = "Poker".equals(endpoint)
                        ? "127.0.0.1|Poker|" + gamePort + "|http://127.0.0.1:" + httpPort + "/\n"
                        : "NOT_FOUND\n";
            }
            out.write(reply.getBytes(UTF8));
            out.flush();
            while (in.read() >= 0) {
                // wait until the client closes
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(s);
        }
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/error.php")) {
                String body = new String(readAll(ex.getRequestBody()), UTF8);
                for (String pair : body.split("&")) {
                    if (pair.startsWith("err=")) {
                        crashReports.add(URLDecoder.decode(pair.substring(4), UTF8));
                    }
                }
                send(ex, 200, "text/plain", "ok".getBytes(UTF8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.lastIndexOf('/') < path.length() - 1) {
                send(ex, 200, "image/png", avatar(path.substring(path.lastIndexOf('/') + 1)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8));
            }
        } finally {
            ex.close();
        }
    }

    /** A plain one-colour 64x64 PNG whose colour follows the id (an avatar per uid). */
    static byte[] avatar(String id) throws IOException {
        int rgb = java.awt.Color.HSBtoRGB((id.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
