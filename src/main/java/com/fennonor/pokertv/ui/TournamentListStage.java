package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.push.TableInfo;

/**
 * Overlay that lists tournaments from the server, with column headers placed above a scroll pane.
 */
public class TournamentListStage extends OverlayStage {
	private TournamentList tournamentList = new TournamentList();
	private TableInfo[] tables;
	private com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollPane;

	private com.badlogic.gdx.scenes.scene2d.ui.Label prizeLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label blindLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label feeLabel;
	
	public TournamentListStage() {
		com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
		scrollPane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(tournamentList, scrollStyle);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(1920f, 810f);
		addActor(scrollPane);
		tournamentList.setScrollPane(scrollPane);
		
		// The header x positions must match the column offsets in TournamentRow.
		prizeLabel = createLabel("1ST Prize", 80.9f, 830f, -1);
		blindLabel = createLabel("blind", 845.64f, 830f, -1);
		feeLabel = createLabel("fee", 1593.38f, 830f, -1);
		// Runs before the header labels are added, so they are added after the background.
		buildBackground();
		
		addActor(prizeLabel);
		addActor(blindLabel);
		addActor(feeLabel);
		// The back key dismisses this stage.
		keyHandler = new TournamentListBackHandler(this);
	}
	
	private void buildBackground() {
		final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		com.badlogic.gdx.scenes.scene2d.ui.Image background = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_bg"));
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		scrollPane.toFront();
	}
	
	private com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text, float x, float y, int alignment) {
		final com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_55_fnt"), com.badlogic.gdx.graphics.Color.WHITE));
		if(alignment > -1) { 
			label.setPosition(x, y, alignment);
		} else {
			label.setPosition(x, y);
		}

		return label;
	}
	
	/**
	 * Called by TournamentTypesCallback with a successful result. Focus is cleared and the first row
	 * becomes the default focus, so the result must hold at least one table.
	 */
	void applyTables(TableInfo[] result) {
		hideLoading();
		this.tables = result;
		loadingLabel.setVisible(false);
		tournamentList.setTableInfos(tables);
		keyHandler.setFocus(null);
		if(tournamentList.getItems().size() > 0) {
			keyHandler.setDefaultFocus((com.fennonor.pokertv.table.MenuNode) tournamentList.getItems().get(0));
		}
	}
	
	// requests the list only once
	public void load() {
		// tables stays null until a successful reply, so after a failed reply the next load() call
		// requests again.
		if(tables == null) { 
			showLoading();
			com.fennonor.pokertv.ServerApi.requestTournamentTypes(5, new TournamentTypesCallback(this));
		}
	}
}
