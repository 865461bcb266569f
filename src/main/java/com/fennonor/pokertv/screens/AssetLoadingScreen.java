/*
 * Startup screen that queues the global atlases, bitmap fonts, a FreeType font generator and the
 * sound effects under one group key, then starts loading them with the caller's listener. buildUi
 * is separate from that. It loads the two "Loading" textures at once, shows the background with a
 * rotating light, and puts AssetExitAction first in the input multiplexer. unload releases only
 * the "Loading" group. The global group is unloaded in AssetExitAction, not here.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.ScreenManager;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.table.KeyNavigator;

/**
 * Loads the global assets while showing the loading animation.
 * 
 */
public class AssetLoadingScreen extends BaseScreen {
	/**
	 * Created in buildUi and inserted at index 0 of the multiplexer, so it receives key events
	 * before any processor that was registered earlier.
	 */
	private KeyNavigator exitAction;
	public AssetLoadingScreen(ScreenManager manager) {
		super(manager);
	}

	@Override
	public void loadAssets(AssetCallback listener) {
		AssetService asset = assetLoader.getAssets();
		// Each entry is filed under ASSET_GLOBAL_KEY. The third argument is the alias that later
		// lookups use, just as LobbyMenuItem fetches the Lobby group's atlas as "lobby_pack".
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/global_res.txt", "GLOBAL_RES_PACK", TextureAtlas.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/info_60.fnt", "info_60_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/info_55.fnt", "info_55_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/info_50.fnt", "info_50_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		// The TTF is queued as a FreeTypeFontGenerator rather than as a ready BitmapFont, so fonts
		// of any size can be generated from it after loading.
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/Arial.ttf", "ARIAL_FONT", com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/table_list.txt", "table_list_pack", TextureAtlas.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "images/cards.txt", "cards_pack", TextureAtlas.class);

		// The sound effects join the same group, so the one unloadGroup call in AssetExitAction
		// releases them together with the atlases and fonts.
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/button_click.ogg", "button_click", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_move_chips.ogg", "desk_move_chips", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_new_card.ogg", "desk_new_card", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_player_check.ogg", "desk_player_check", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_player_fold.ogg", "desk_player_fold", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_player_turn.ogg", "desk_player_turn", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/desk_post_bet.ogg", "desk_post_bet", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/game_wheel_tick.ogg", "game_wheel_tick", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/photo_shutter.ogg", "photo_shutter", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/player_bing.ogg", "player_bing", com.badlogic.gdx.audio.Sound.class);
		asset.loadAlias("ASSET_GLOBAL_KEY", "sounds/winner_applause.ogg", "winner_applause", com.badlogic.gdx.audio.Sound.class);

		// loadAll starts the whole group and passes the caller's listener through unchanged. This
		// differs from buildUi, which uses loadGroupNow for its textures.
		asset.loadAll("ASSET_GLOBAL_KEY", listener);
	}

	@Override
	public void unload() {
		// Only the "Loading" textures queued in buildUi are released here. ASSET_GLOBAL_KEY stays
		// loaded after this screen is unloaded.
		assetLoader.getAssets().unloadGroup("Loading");
		assetLoader.getAssets().forgetGroup("Loading");
	}

	@Override
	public void onPause() {
	}

	/**
	 * The "Loading" textures are queued here because loadAssets does not request them. getTexture
	 * follows loadGroupNow directly, so both textures must be available by that point.
	 */
	@Override
	public void buildUi() {
		AssetService asset = assetLoader.getAssets();
		asset.loadAsset("Loading", "images/loading_bg.jpg", com.badlogic.gdx.graphics.Texture.class);
		asset.loadAsset("Loading", "images/loading_light.png", com.badlogic.gdx.graphics.Texture.class);
		asset.loadGroupNow("Loading");

		com.badlogic.gdx.graphics.Texture bg = assetLoader.getAssets().getTexture("images/loading_bg.jpg");
		stage.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(bg));
		com.badlogic.gdx.graphics.Texture image = assetLoader.getAssets().getTexture("images/loading_light.png");
		com.badlogic.gdx.scenes.scene2d.ui.Image light = new com.badlogic.gdx.scenes.scene2d.ui.Image(image);
		stage.addActor(light);
		com.badlogic.gdx.scenes.scene2d.actions.RotateByAction action = new com.badlogic.gdx.scenes.scene2d.actions.RotateByAction();
		// 360 degrees every 5 seconds gives a steady 72 degrees per second.
		action.setDuration(5.0f);
		action.setAmount(360.0f);
		com.badlogic.gdx.scenes.scene2d.actions.RepeatAction repeat = new com.badlogic.gdx.scenes.scene2d.actions.RepeatAction();
		// FOREVER keeps the light turning for as long as the actor stays on the stage.
		repeat.setCount(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER);
		repeat.setAction(action);
		// scene2d rotates around the actor's origin, which defaults to the bottom-left corner.
		// Centering the origin makes the light spin in place.
		light.setOrigin(Align.center);
		light.addAction(repeat);
		// Fixed stage coordinates, the same ones LoadingScreen uses for its light.
		light.setPosition(718.0f, 301.0f);
		// The cast on the next line requires Gdx.input's processor to be an InputMultiplexer. Any
		// other processor throws ClassCastException here.
		exitAction = new AssetExitAction(this);
		//now start listening to input events from libgdx
		((com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor()).addProcessor(0, exitAction);
	}

}
