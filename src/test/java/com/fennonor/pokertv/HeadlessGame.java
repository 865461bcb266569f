package com.fennonor.pokertv;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import gameserver.GameServer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test support: runs the real PokerGame headless (a no-op GL, a 1920x1080 screen, an input that
 * keeps its processor, the Desktop application type) against the game server stand-in.
 */
public final class HeadlessGame {
    public static GameServer server;
    public static PokerGame game;
    public static HeadlessApplication app;

    private HeadlessGame() {
    }

    /** Starts the stand-in (once) and the game as a first run with a new device id. */
    public static PokerGame start() throws Exception {
        return start(UUID.randomUUID().toString());
    }

    public static PokerGame start(String udid) throws Exception {
        if (server == null) {
            // The stand-in's self-signed certificate, for the avatars the client fetches over https.
            System.setProperty("javax.net.ssl.trustStore", "../stubs/gameserver/standin.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            com.badlogic.gdx.pay.stub.PurchaseManagerStub.register(); // as the desktop start does
            server = new GameServer(0, 0, 0);
            server.start();
            System.setProperty("poker.server", "127.0.0.1:" + server.getDiscoveryPort());
        }
        // Each start is a new run of the program: the image queue's timer belonged to the last one.
        java.lang.reflect.Field queue = com.fennonor.pokertv.hand.RequestQueue.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        GameConfig.udid = udid;
        GameConfig.deviceToken = udid;
        GameConfig.guestName = "Headless";
        game = new PokerGame();
        game.initDefault(1920, 1080);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".pokertv-test-prefs/" + udid;
        config.updatesPerSecond = 60;
        final PokerGame listener = game;
        app = new HeadlessApplication(new ApplicationListener() {
            public void create() {
                Gdx.gl = Gdx.gl20 = noGl();
                Gdx.graphics = new ScreenGraphics((MockGraphics) Gdx.graphics);
                Gdx.input = new KeyInput();
                listener.create();
            }
            public void resize(int width, int height) { listener.resize(width, height); }
            public void render() { listener.render(); }
            public void pause() { listener.pause(); }
            public void resume() { listener.resume(); }
            public void dispose() { listener.dispose(); }
        }, config) {
            @Override
            public ApplicationType getType() {
                return ApplicationType.Desktop;
            }
        };
        return game;
    }

    /** Runs r on the game thread and waits for it. */
    public static <T> T call(Callable<T> c) throws Exception {
        FutureTask<T> task = new FutureTask<T>(c);
        app.postRunnable(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    public static void run(final Runnable r) throws Exception {
        call(new Callable<Object>() {
            public Object call() {
                r.run();
                return null;
            }
        });
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Polls the condition on the game thread until it holds (fails after 20 s). */
    public static void waitFor(String what, final Condition c) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (call(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return c.holds();
                }
            })) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Presses and releases a key through the input processor the game installed. */
    public static void key(final int keycode) throws Exception {
        run(new Runnable() {
            public void run() {
                InputProcessor p = Gdx.input.getInputProcessor();
                p.keyDown(keycode);
                p.keyUp(keycode);
            }
        });
    }

    public static Object screen() throws Exception {
        return call(new Callable<Object>() {
            public Object call() {
                return game.getCurrentScreen();
            }
        });
    }

    /** Every actor of the given class on the stage, in drawing order. */
    public static <T> List<T> find(Stage stage, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(stage.getRoot(), type, found);
        return found;
    }

    private static <T> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
    }

    /** Waits until the game's main loop has ended (after Gdx.app.exit()). */
    public static void waitForExit() throws Exception {
        java.lang.reflect.Field f = HeadlessApplication.class.getDeclaredField("mainLoopThread");
        f.setAccessible(true);
        ((Thread) f.get(app)).join(20000);
        if (((Thread) f.get(app)).isAlive()) throw new AssertionError("the game did not quit");
    }

    public static void stop() throws Exception {
        if (app != null) {
            app.exit();
            waitForExit();
        }
    }

    /** A GL20 that draws nothing: object names count up, compile and link status answer 1. */
    static GL20 noGl() {
        final AtomicInteger names = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, m, args) -> {
            String n = m.getName();
            if (n.startsWith("glGen") || n.startsWith("glCreate")) {
                if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                    IntBuffer b = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) b.put(b.position() + i, names.getAndIncrement());
                    return null;
                }
                return names.getAndIncrement();
            }
            if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (n.equals("glGetIntegerv")) {
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            }
            if (n.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            Class<?> r = m.getReturnType();
            if (r == int.class) return 0;
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            return null;
        });
    }

    /** MockGraphics with a 1920x1080 screen; time still comes from the application's graphics. */
    static class ScreenGraphics extends MockGraphics {
        private final MockGraphics time;

        ScreenGraphics(MockGraphics time) {
            this.time = time;
        }

        public int getWidth() { return 1920; }
        public int getHeight() { return 1080; }
        public int getBackBufferWidth() { return 1920; }
        public int getBackBufferHeight() { return 1080; }
        public float getDeltaTime() { return time.getDeltaTime(); }
        public long getFrameId() { return time.getFrameId(); }
    }

    /** MockInput that keeps the input processor the game sets. */
    static class KeyInput extends MockInput {
        private InputProcessor processor;

        public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        public InputProcessor getInputProcessor() { return processor; }
    }
}
