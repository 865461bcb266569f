package com.fennonor.pokertv.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.net.InetAddress;
import java.util.UUID;

/**
 * Desktop start: fills the device fields of GameConfig as AndroidLauncher and LauncherGame do,
 * then runs PokerGame in a 1280x720 window. Assets are read from the class path. Text input shows
 * a plain dialog, as Android does; the process ends when the game exits.
 */
public class DesktopLauncher {
	public static void main(String[] args) throws Exception {
		// The guest account key (Android: OpenUDID), the device id sent at login and the model.
		String device = System.getProperty("user.name") + "@" + InetAddress.getLocalHost().getHostName();
		GameConfig.udid = UUID.nameUUIDFromBytes(device.getBytes("UTF-8")).toString();
		GameConfig.deviceToken = GameConfig.udid;
		GameConfig.guestName = System.getProperty("os.name");

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Poker TV");
		config.setWindowedMode(1280, 720);
		config.setOpenGLEmulation(Lwjgl3ApplicationConfiguration.GLEmulation.GL20, 2, 0);
		// The billing stand-in: PurchaseSystem finds no store on the desktop by itself.
		com.badlogic.gdx.pay.stub.PurchaseManagerStub.register();
		PokerGame game = new PokerGame();
		game.initDefault(1280, 720);
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public void getTextInput(final TextInputListener listener, final String title, final String text,
							String hint, OnscreenKeyboardType type) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								final Object typed = JOptionPane.showInputDialog(null, title, title,
										JOptionPane.PLAIN_MESSAGE, null, null, text);
								Gdx.app.postRunnable(new Runnable() {
									public void run() {
										if (typed == null) {
											listener.canceled();
										} else {
											listener.input(typed.toString());
										}
									}
								});
							}
						});
					}
				};
			}
		};
		// Timers of the game's own keep the JVM alive after the window closes.
		System.exit(0);
	}
}
