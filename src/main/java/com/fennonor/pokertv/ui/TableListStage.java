package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.push.TableInfo;

/**
 * Overlay that lists tables from the server, with column headers placed above a scroll pane.
 */
public class TableListStage extends OverlayStage {
	private TableInfoList tableList = new TableInfoList();
	private TableInfo[] tables;
	private com.badlogic.gdx.g.a.b.k scrollPane;

	private com.badlogic.gdx.g.a.b.g prizeLabel;
	private com.badlogic.gdx.g.a.b.g blindLabel;
	private com.badlogic.gdx.g.a.b.g feeLabel;
	
	public TableListStage() {
		com.badlogic.gdx.g.a.b.o scrollStyle = new com.badlogic.gdx.g.a.b.o();
		scrollPane = new com.badlogic.gdx.g.a.b.k(tableList, scrollStyle);
		scrollPane.b(true, false);
		scrollPane.c(1920f, 810f);
		b(scrollPane);
		tableList.setScrollPane(scrollPane);
		
		// The header x positions must match the column offsets in TableListRow.
		prizeLabel = createLabel("1ST Prize", 80.9f, 830f, -1);
		blindLabel = createLabel("blind", 845.64f, 830f, -1);
		feeLabel = createLabel("fee", 1593.38f, 830f, -1);
		// Runs before the header labels are added, so they are added after the background.
		buildTableList();
		
		b(prizeLabel);
		b(blindLabel);
		b(feeLabel);
		// The back key dismisses this stage.
		backTask = new TableListDismissTask(this);
	}
	
	private void buildTableList() {
		final com.badlogic.gdx.graphics.g2d.ak atlas = com.fennonor.pokertv.PokerGame.getAssetService().getAtlas("table_list_pack");
		com.badlogic.gdx.g.a.b.f background = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_bg"));
		b(background);
		c(background.n(), background.o());
		scrollPane.z();
	}
	
	private com.badlogic.gdx.g.a.b.g createLabel(String text, float x, float y, int alignment) {
		final com.badlogic.gdx.g.a.b.g label = new com.badlogic.gdx.g.a.b.g(text, new com.badlogic.gdx.g.a.b.h(com.fennonor.pokertv.PokerGame.getAssetService().getFont("info_55_fnt"), com.badlogic.gdx.graphics.b_2.c));
		if(alignment > -1) { 
			label.a(x, y, alignment);
		} else {
			label.a(x, y);
		}

		return label;
	}
	
	/**
	 * Called by TableListCallback with a successful result. Focus is cleared and the first row
	 * becomes the default focus, so the result must hold at least one table.
	 */
	void applyTables(TableInfo[] result) {
		hideLoading();
		this.tables = result;
		loadingLabel.a(false);
		tableList.setTableInfos(tables);
		backTask.setFocus(null);
		backTask.setDefaultFocus((com.fennonor.pokertv.table.MenuNode) tableList.getItems().get(0));
	}
	
	// requests the list only once
	public void load() {
		// tables stays null until a successful reply, so after a failed reply the next load() call
		// requests again.
		if(tables == null) { 
			showLoading();
			com.fennonor.pokertv.FacebookSessionStore.requestTournamentTypes(5, new TableListCallback(this));
		}
	}
}
