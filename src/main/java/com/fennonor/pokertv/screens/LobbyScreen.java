/*
 * Lobby screen that loads the "Lobby" asset group and builds the background, the player panel, the
 * top buttons and four animated game buttons. It wires them into a key-navigation grid and
 * subscribes the panel and message button to update events. Button callbacks route back into the
 * package-private open methods, which create each overlay on first use and reuse it afterwards.
 * unload reverses the event subscriptions and releases the asset group.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.ScreenManager;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.TintedButtonActor;
import com.fennonor.pokertv.ui.LobbyMenuScreen;
import com.fennonor.pokertv.ui.MessageButton;
import com.fennonor.pokertv.ui.PokerTypeScreen;
import com.fennonor.pokertv.ui.ProfilePanel;
import com.fennonor.pokertv.ui.TournamentListStage;

/**
 * Lobby with the player panel, the top menu and the game buttons.
 * 
 */
public class LobbyScreen extends BaseScreen {
	private LobbyPlayerPanel playerPanel;
	private TintedButtonActor menuButton;
	private MessageButton messageButton;
	private TintedButtonActor rankButton;
	private KeyNavigator keyNavigator;
	private LobbyMenuScreen menu;
	private LobbyMenuItem playNowButton;
	private LobbyMenuItem pokerTableButton;
	private LobbyMenuItem tournamentButton;
	private LobbyMenuItem buyChipsButton;
	private PokerTypeScreen tableList;
	private TournamentListStage tournamentList;
	ProfilePanel profile;
	/**
	 * Holds x,y pairs, in order, for playNowButton, pokerTableButton, tournamentButton and
	 * buyChipsButton. All four share y 151.98.
	 */
	private float[] buttonPositions = { -24.0f, 151.98f, 450.61f, 151.98f,
			931.93f, 151.98f, 1412.0f, 151.98f };

	public LobbyScreen(ScreenManager manager) {
		super(manager);
	}

	/**
	 * menuButton is the only top button given a callback here. Its MenuOpenListener calls
	 * openMenu.
	 */
	private void initTopButtons() {
		menuButton = new TintedButtonActor("lobby_pack", "lobby_menu1",
				"lobby_menu2");
		messageButton = new MessageButton();
		rankButton = new TintedButtonActor("lobby_pack", "lobby_rank1",
				"lobby_rank2");
		stage.addActor(menuButton);
		stage.addActor(messageButton);
		stage.addActor(rankButton);
		rankButton.setPosition(1493.0f, 870.0f);
		menuButton.setPosition(1667.0f, 870.0f);
		messageButton.setPosition(1380.0f, 912.0f);
		menuButton.setCallback(new MenuOpenListener(this));
	}

	/**
	 * Each game button gets its own icon, animation atlas and animation offset. Its callback calls
	 * back into this screen, for example PlayNowListener or TableListOpenListener.
	 */
	private void initGameButtons() {
		playNowButton = new LobbyMenuItem("playnow_btn", "playnow_anim_pack",
				new Vector2(50.0f, 101.52f));
		playNowButton.setPosition(buttonPositions[0], buttonPositions[1]);
		stage.addActor(playNowButton);
		playNowButton.setCallback(new PlayNowListener(this));

		pokerTableButton = new LobbyMenuItem("pokertable_btn",
				"pokertable_anim_pack", new Vector2(22.0f, 114.25f));
		pokerTableButton.setPosition(buttonPositions[2], buttonPositions[3]);
		stage.addActor(pokerTableButton);
		pokerTableButton.setCallback(new TableListOpenListener(this));

		tournamentButton = new LobbyMenuItem("tournament_btn",
				"tournament_anim_pack", new Vector2(14.0f, 96.83f));
		tournamentButton.setPosition(buttonPositions[4], buttonPositions[5]);
		stage.addActor(tournamentButton);
		tournamentButton.setCallback(new TournamentListOpenListener(this));

		buyChipsButton = new LobbyMenuItem("buychips_btn",
				"buychips_anim_pack", new Vector2(50.0f, 127.43f));
		buyChipsButton.setPosition(buttonPositions[6], buttonPositions[7]);
		stage.addActor(buyChipsButton);
		buyChipsButton.setCallback(new BuyChipsOpenListener(this));
	}

	/**
	 * The menu is created once and added to getWindow(), not to stage. Each later call only shows
	 * the menu again.
	 */
	final void openMenu() {
		if (menu == null) {
			menu = new LobbyMenuScreen();
			getWindow().addActor(menu);
		}
		menu.show();
	}

	/**
	 * Created once. It is added and made visible only while it has no parent, so repeated opens do not add
	 * it again.
	 */
	final void openTournamentList() {
		if (tournamentList == null) {
			tournamentList = new TournamentListStage();
		}
		if (tournamentList.getParent() == null) {
			stage.addActor(tournamentList);
			tournamentList.setVisible(true);
		}
		tournamentList.show();
		tournamentList.load();
	}

	/**
	 * Follows the same create-once, add-if-unparented pattern as openTournamentList, but calls
	 * refresh instead of load.
	 */
	final void openTableList() {
		if (tableList == null) {
			tableList = new PokerTypeScreen();
		}
		if (tableList.getParent() == null) {
			stage.addActor(tableList);
			tableList.setVisible(true);
		}
		tableList.show();
		tableList.refresh();
	}

	/**
	 * The four game buttons form a horizontal chain. Each one reaches playerPanel through setUpNeighbor, and
	 * every top-left control leads down to playNowButton. keyNavigator, playerPanel and all
	 * buttons must exist before this runs.
	 */
	private void wireButtons() {
		playNowButton.setRightNeighbor(pokerTableButton);
		pokerTableButton.setLeftNeighbor(playNowButton);
		pokerTableButton.setRightNeighbor(tournamentButton);
		tournamentButton.setLeftNeighbor(pokerTableButton);
		tournamentButton.setRightNeighbor(buyChipsButton);
		buyChipsButton.setLeftNeighbor(tournamentButton);
		playNowButton.setUpNeighbor(playerPanel);
		pokerTableButton.setUpNeighbor(playerPanel);
		tournamentButton.setUpNeighbor(playerPanel);
		buyChipsButton.setUpNeighbor(playerPanel);
		// playNowButton is both the default focus and the starting focus. Every down move from the
		// top row also leads to it.
		keyNavigator.setDefaultFocus(playNowButton);
		keyNavigator.setFocus(playNowButton);
		playerPanel.setRightNeighbor(messageButton);
		menuButton.setLeftNeighbor(rankButton);
		rankButton.setLeftNeighbor(messageButton);
		rankButton.setRightNeighbor(menuButton);
		menuButton.setLeftNeighbor(rankButton);
		playerPanel.setDownNeighbor(playNowButton);
		rankButton.setDownNeighbor(playNowButton);
		menuButton.setDownNeighbor(playNowButton);
		messageButton.setDownNeighbor(playNowButton);
		// messageButton sits between playerPanel and rankButton in the top row, with menuButton to
		// the right of rankButton.
		messageButton.setLeftNeighbor(playerPanel);
		messageButton.setRightNeighbor(rankButton);
		rankButton.setVisible(false);
	}

	@Override
	public void loadAssets(AssetCallback listener) {
		AssetService asset = assetLoader.getAssets();
		asset.loadAsset("Lobby", "images/lobby_bg.jpg", com.badlogic.gdx.graphics.Texture.class);
		asset.loadAlias("Lobby", "images/lobby_res.txt", "lobby_pack", TextureAtlas.class);
		asset.loadAlias("Lobby", "images/playnow_anim.txt", "playnow_anim_pack", TextureAtlas.class);
		asset.loadAlias("Lobby", "images/pokertable_anim.txt", "pokertable_anim_pack", TextureAtlas.class);
		asset.loadAlias("Lobby", "images/tournament_anim.txt", "tournament_anim_pack", TextureAtlas.class);
		asset.loadAlias("Lobby", "images/buychips_anim.txt", "buychips_anim_pack", TextureAtlas.class);
		// The caller's listener is not passed directly. It is handed to loadAll wrapped in an
		// OptionalCallback together with this screen.
		asset.loadAll("Lobby", new OptionalCallback(this, listener));
	}

	@Override
	public void unload() {
		// Removes exactly the four subscriptions that buildUi made, matched by event type and
		// listener.
		EventBus.getInstance().unsubscribe("SCREEN_NAME_UPDATE",
				playerPanel);
		EventBus.getInstance().unsubscribe("MONEY_UPDATE", playerPanel);
		EventBus.getInstance().unsubscribe("PAYMENT_UPDATE", playerPanel);
		EventBus.getInstance().unsubscribe("PAYMENT_UPDATE",
				messageButton);
		// LobbyMenuItem and LobbyPlayerPanel fetch "lobby_pack" from this group in their
		// constructors, so neither can be built after this release.
		assetLoader.getAssets().unloadGroup("Lobby");
		assetLoader.getAssets().forgetGroup("Lobby");
	}

	@Override
	public void onPause() {
	}

	@Override
	public void buildUi() {
		// The background is added first so every later actor draws above it.
		com.badlogic.gdx.graphics.Texture bg = assetLoader.getAssets().getTexture("images/lobby_bg.jpg");
		stage.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(bg));
		playerPanel = new LobbyPlayerPanel();
		stage.addActor(playerPanel);
		// Pins the panel to the top-left corner. With a 1080-high stage and a 250-high panel, y
		// becomes 830.
		playerPanel.setPosition(0.0f, stage.getHeight() - playerPanel.getHeight());
		playerPanel.loadAvatar();
		initTopButtons();
		// The navigator is appended at the end of the multiplexer, with no index, so processors
		// already there see key events first.
		keyNavigator = new LobbyKeyNavigator(this);
		((com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor()).addProcessor(keyNavigator);
		// Both steps must follow initTopButtons and the navigator's creation, because wireButtons
		// links all these controls and sets the navigator's focus.
		initGameButtons();
		wireButtons();
		playerPanel.setCallback(new ProfileOpenListener(this));
		// Subscriptions happen only after playerPanel and messageButton exist, and unload removes
		// them in the same combinations.
		EventBus.getInstance().subscribe("SCREEN_NAME_UPDATE",
				playerPanel);
		EventBus.getInstance().subscribe("MONEY_UPDATE", playerPanel);
		EventBus.getInstance().subscribe("PAYMENT_UPDATE", playerPanel);
		EventBus.getInstance().subscribe("PAYMENT_UPDATE", messageButton);
		UiHelper.showServerNotice(getWindow());
		// Asks for a fresh money value as soon as the lobby is built, passing a null callback.
		GameConfig.apiClient.refreshMoney(null);
	}

}
