package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.screens.LobbyScreen;
import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.MenuItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Test support for the lobby tests: reaching the lobby, what it shows, a keyboard for text prompts. */
final class LobbyDriver {
    private LobbyDriver() {
    }

    /** Starts the game as a new guest and waits for the lobby; the server notice popup is closed with OK. */
    static LobbyScreen enterLobby() throws Exception {
        HeadlessGame.start();
        return nextLobby(null);
    }

    /** Waits for a lobby other than the given one (after a bind the game builds a new one). */
    static LobbyScreen nextLobby(final LobbyScreen old) throws Exception {
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen
                && HeadlessGame.game.getCurrentScreen() != old);
        LobbyScreen lobby = (LobbyScreen) HeadlessGame.screen();
        for (int i = 0; i < 5 && openPopup(lobby) != null; i++) {
            HeadlessGame.key(Input.Keys.DPAD_DOWN);
            HeadlessGame.key(Input.Keys.ENTER);
        }
        return lobby;
    }

    /** The popup window that has the keys, or null. */
    static PopupWindow openPopup(final LobbyScreen lobby) throws Exception {
        return HeadlessGame.call(() -> {
            PopupWindow open = null;
            for (PopupWindow p : HeadlessGame.find(lobby.getStage(), PopupWindow.class))
                if (hasKeys(p.keyHandler)) open = p;
            return open;
        });
    }

    /** Whether the navigator takes part in the game's input (call on the game thread). */
    static boolean hasKeys(KeyNavigator navigator) {
        return ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().contains(navigator, true);
    }

    static boolean hasKeysNow(final KeyNavigator navigator) throws Exception {
        return HeadlessGame.call(() -> hasKeys(navigator));
    }

    static <T> T only(final LobbyScreen lobby, final Class<T> type) throws Exception {
        return HeadlessGame.call(() -> {
            List<T> found = HeadlessGame.find(lobby.getStage(), type);
            return found.isEmpty() ? null : found.get(found.size() - 1);
        });
    }

    /** The texts of the shown labels and text fields inside the group, in drawing order. */
    static List<String> texts(Group group) {
        List<String> texts = new ArrayList<String>();
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            if (a instanceof Label) texts.add(((Label) a).getText().toString());
            if (a instanceof TextField) texts.add(((TextField) a).getText());
            if (a instanceof Group) texts.addAll(texts((Group) a));
        }
        return texts;
    }

    static List<String> textsNow(final Group group) throws Exception {
        return HeadlessGame.call(() -> texts(group));
    }

    /** The texts of the focused item inside the group. */
    static List<String> focusedTexts(final Group group) throws Exception {
        return HeadlessGame.call(() -> {
            List<String> texts = new ArrayList<String>();
            collectFocused(group, texts);
            return texts;
        });
    }

    private static void collectFocused(Group group, List<String> texts) {
        for (Actor a : group.getChildren()) {
            if (a instanceof MenuItem && ((MenuItem) a).hasFocus()) texts.addAll(texts((MenuItem) a));
            else if (a instanceof Group) collectFocused((Group) a, texts);
        }
    }

    /** Puts in a keyboard whose text prompts answer, one by one, with the texts typed in advance. */
    static Keyboard keyboard() throws Exception {
        final Keyboard keyboard = new Keyboard();
        HeadlessGame.run(() -> {
            keyboard.processor = Gdx.input.getInputProcessor();
            Gdx.input = keyboard;
        });
        return keyboard;
    }

    /** The on-screen keyboard: like the device's, it answers its prompt later on the game thread. */
    static final class Keyboard extends MockInput {
        private final Deque<String> typed = new ArrayDeque<String>();
        private final List<String> prompts = new ArrayList<String>();
        private InputProcessor processor;

        synchronized void type(String text) {
            typed.add(text);
        }

        synchronized List<String> prompts() {
            return new ArrayList<String>(prompts);
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public synchronized void getTextInput(final TextInputListener listener, String title, String text, String hint) {
            prompts.add(title);
            final String answer = typed.poll();
            if (answer != null) Gdx.app.postRunnable(() -> listener.input(answer));
        }
    }
}
