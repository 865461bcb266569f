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
	private LobbyPlayerPanel infoPanel;
	private TintedButtonActor menuButtons;
	private MessageButton playerInfo;
	private TintedButtonActor rankMenu;
	private KeyNavigator inputProcessor;
	private LobbyMenuScreen profile;
	private LobbyMenuItem playNowButton;
	private LobbyMenuItem pokerTableButton;
	private LobbyMenuItem tournamentButton;
	private LobbyMenuItem buyChipsButton;
	private PokerTypeScreen tableList;
	private TournamentListStage ranking;
	ProfilePanel shop;
	/**
	 * x,y pairs in button order: play now at 0-1, poker table at 2-3, tournament at 4-5, buy chips
	 * at 6-7. For example, the tournament button sits at 931.93, 151.98.
	 */
	private float[] buttonPositions = { -24.0f, 151.98f, 450.61f, 151.98f,
			931.93f, 151.98f, 1412.0f, 151.98f };

	public LobbyScreen(ScreenManager manager) {
		super(manager);
	}

	private void initTopButtons() {
		menuButtons = new TintedButtonActor("lobby_pack", "lobby_menu1",
				"lobby_menu2");
		playerInfo = new MessageButton();
		rankMenu = new TintedButtonActor("lobby_pack", "lobby_rank1",
				"lobby_rank2");
		stage.addActor(menuButtons);
		stage.addActor(playerInfo);
		stage.addActor(rankMenu);
		rankMenu.setPosition(1493.0f, 870.0f);
		menuButtons.setPosition(1667.0f, 870.0f);
		playerInfo.setPosition(1380.0f, 912.0f);
		menuButtons.setCallback(new ProfileOpenListener(this));
	}

	private void initGameButtons() {
		playNowButton = new LobbyMenuItem("playnow_btn", "playnow_anim_pack",
				new Vector2(50.0f, 101.52f));
		playNowButton.setPosition(buttonPositions[0], buttonPositions[1]);
		stage.addActor(playNowButton);
		playNowButton.setCallback(new ClosePopupListener(this));

		pokerTableButton = new LobbyMenuItem("pokertable_btn",
				"pokertable_anim_pack", new Vector2(22.0f, 114.25f));
		pokerTableButton.setPosition(buttonPositions[2], buttonPositions[3]);
		stage.addActor(pokerTableButton);
		pokerTableButton.setCallback(new HideTableListener(this));

		tournamentButton = new LobbyMenuItem("tournament_btn",
				"tournament_anim_pack", new Vector2(14.0f, 96.83f));
		tournamentButton.setPosition(buttonPositions[4], buttonPositions[5]);
		stage.addActor(tournamentButton);
		tournamentButton.setCallback(new ShowTableListener(this));

		buyChipsButton = new LobbyMenuItem("buychips_btn",
				"buychips_anim_pack", new Vector2(50.0f, 127.43f));
		buyChipsButton.setPosition(buttonPositions[6], buttonPositions[7]);
		stage.addActor(buyChipsButton);
		buyChipsButton.setCallback(new ReportListener(this));
	}

	/**
	 * Created and added to the window only once, then reused on later opens.
	 */
	final void openProfile() {
		if (profile == null) {
			profile = new LobbyMenuScreen();
			getWindow().addActor(profile);
		}
		profile.show();
	}

	/**
	 * Created once. stage.b and a(true) run only while s_() is null, so repeated opens do not add
	 * it again.
	 */
	final void openRanking() {
		if (ranking == null) {
			ranking = new TournamentListStage();
		}
		if (ranking.getParent() == null) {
			stage.addActor(ranking);
			ranking.setVisible(true);
		}
		ranking.show();
		ranking.load();
	}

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
	 * The four game buttons form a vertical chain. Each one reaches infoPanel through setUp2, and
	 * every top-left control leads right to playNowButton. inputProcessor, infoPanel and all
	 * buttons must exist before this runs.
	 */
	private void wireButtons() {
		playNowButton.setDown(pokerTableButton);
		pokerTableButton.setUp(playNowButton);
		pokerTableButton.setDown(tournamentButton);
		tournamentButton.setUp(pokerTableButton);
		tournamentButton.setDown(buyChipsButton);
		buyChipsButton.setUp(tournamentButton);
		playNowButton.setUp2(infoPanel);
		pokerTableButton.setUp2(infoPanel);
		tournamentButton.setUp2(infoPanel);
		buyChipsButton.setUp2(infoPanel);
		inputProcessor.setDefaultFocus(playNowButton);
		inputProcessor.setFocus(playNowButton);
		infoPanel.setDown(playerInfo);
		menuButtons.setUp(rankMenu);
		rankMenu.setUp(playerInfo);
		rankMenu.setDown(menuButtons);
		menuButtons.setUp(rankMenu);
		infoPanel.setRight(playNowButton);
		rankMenu.setRight(playNowButton);
		menuButtons.setRight(playNowButton);
		playerInfo.setRight(playNowButton);
		playerInfo.setUp(infoPanel);
		playerInfo.setDown(rankMenu);
		rankMenu.setVisible(false);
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
		// The caller's listener is wrapped in OptionalCallback, not passed directly.
		asset.loadAll("Lobby", new OptionalCallback(this, listener));
	}

	@Override
	public void unload() {
		// These four unsubscribes must mirror the subscriptions in buildUi.
		EventBus.getInstance().unsubscribe("SCREEN_NAME_UPDATE",
				infoPanel);
		EventBus.getInstance().unsubscribe("MONEY_UPDATE", infoPanel);
		EventBus.getInstance().unsubscribe("PAYMENT_UPDATE", infoPanel);
		EventBus.getInstance().unsubscribe("PAYMENT_UPDATE",
				playerInfo);
		assetLoader.getAssets().unloadGroup("Lobby");
		assetLoader.getAssets().forgetGroup("Lobby");
	}

	@Override
	public void onPause() {
	}

	@Override
	public void buildUi() {
		// Needs the "Lobby" group from loadAssets and "lobby_pack" before LobbyPlayerPanel is
		// built.
		com.badlogic.gdx.graphics.Texture bg = assetLoader.getAssets().getTexture("images/lobby_bg.jpg");
		stage.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(bg));
		infoPanel = new LobbyPlayerPanel();
		stage.addActor(infoPanel);
		infoPanel.setPosition(0.0f, stage.getHeight() - infoPanel.getHeight());
		infoPanel.loadAvatar();
		initTopButtons();
		// Created before wireButtons, which sets its default and current focus.
		inputProcessor = new ActionHandler(this);
		((com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor()).addProcessor(inputProcessor);
		initGameButtons();
		wireButtons();
		infoPanel.setCallback(new ShopOpenListener(this));
		// Subscriptions are added on every buildUi call and removed only in unload.
		EventBus.getInstance().subscribe("SCREEN_NAME_UPDATE",
				infoPanel);
		EventBus.getInstance().subscribe("MONEY_UPDATE", infoPanel);
		EventBus.getInstance().subscribe("PAYMENT_UPDATE", infoPanel);
		EventBus.getInstance().subscribe("PAYMENT_UPDATE", playerInfo);
		UiHelper.showServerNotice(getWindow());
		GameConfig.apiClient.refreshMoney(null);
	}

}
