/*
 * Starts the headless game and checks its start-up. The loading screen appears, the global atlas
 * and click sound load, and a guest login reaches the lobby, while BACK on the loading screen
 * exits instead. A third test lays out and draws a RichLabel through a proxy Batch that counts
 * texture-region draws.
 */
package com.fennonor.pokertv.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.PokerGame;
import com.badlogic.gdx.d.RichLabel;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

/** The game starts, loads its global assets and reaches the login; BACK while loading quits. */
public class StartTest {
    @After
    public void stop() throws Exception {
        HeadlessGame.stop();
    }

    @Test
    public void startShowsLoadingScreenLoadsGlobalAssetsAndLogsIn() throws Exception {
        HeadlessGame.start();
        HeadlessGame.waitFor("loading screen", () -> HeadlessGame.game.getCurrentScreen() instanceof AssetLoadingScreen);
        HeadlessGame.waitFor("global assets", () -> PokerGame.getAssetService().getAssetManager().isLoaded("images/global_res.txt")
                && PokerGame.getAssetService().getAssetManager().isLoaded("sounds/button_click.ogg"));
        // startLogin logs in as a guest, which brings the lobby.
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
    }

    @Test
    public void backWhileLoadingQuits() throws Exception {
        HeadlessGame.start();
        HeadlessGame.waitFor("loading screen", () -> HeadlessGame.game.getCurrentScreen() instanceof AssetLoadingScreen);
        HeadlessGame.key(Input.Keys.BACK);
        HeadlessGame.waitForExit();
        // The game must exit from the loading screen rather than go on to the lobby.
        assertTrue(!(HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen));
    }

    @Test
    public void richLabelLaysOutAndDrawsTaggedTextThroughTheDesktopProvider() throws Exception {
        HeadlessGame.start();
        HeadlessGame.waitFor("global assets", () -> PokerGame.getAssetService().getAssetManager().isLoaded("images/global_res.txt"));
        final AtomicInteger glyphs = new AtomicInteger();
        // The proxy implements Batch without a graphics context, and it counts each draw call
        // whose first argument is a TextureRegion as one glyph.
        final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[]{Batch.class}, (p, m, a) -> {
            if (m.getName().equals("draw") && a[0] instanceof TextureRegion) glyphs.incrementAndGet();
            // float methods return 1 and boolean methods return false. Every other method, void
            // ones included, gets null.
            return m.getReturnType() == float.class ? 1f : m.getReturnType() == boolean.class ? false : null;
        });
        float[] size = HeadlessGame.call(() -> {
            RichLabel one = new RichLabel();
            one.setText("[bold:Hi] there");
            RichLabel wrapped = new RichLabel();
            // Half the single-line width pushes the same text onto more lines, which the height
            // comparison below checks.
            wrapped.setWrapWidth(one.getWidth() / 2);
            wrapped.setText("[bold:Hi] there");
            wrapped.draw(batch, 1);
            return new float[]{one.getWidth(), one.getHeight(), wrapped.getHeight()};
        });
        assertTrue(size[0] > 0 && size[1] > 0);
        assertTrue("a narrower wrap width takes more lines", size[2] > size[1]);
        // "Hi there" is eight characters with the space, so eight region draws are expected, and
        // the bold tag's markup draws nothing itself.
        assertEquals("one glyph drawn per character", "Hi there".length(), glyphs.get());
    }
}
