package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.event.EventData;
import com.fennonor.pokertv.event.EventListener;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.push.RoomRecord;
import com.fennonor.pokertv.g.request.LastMessageRequest;
import com.fennonor.pokertv.table.MenuItem;
import com.fennonor.pokertv.table.TintedButtonActor;

public class MessageButton extends MenuItem implements EventListener {
	/**
	 * This flag is shared by all instances. The first button skips the fetch, and every later one
	 * fetches when it is constructed.
	 */
	public static boolean initialized = false;
	private TintedButtonActor notifyButton;
	private com.badlogic.gdx.scenes.scene2d.ui.Label countLabel;

	public MessageButton() {
		this.notifyButton = new TintedButtonActor("GLOBAL_RES_PACK",
				"message_notify1", "message_notify2");
		addActor(this.notifyButton);
		setSize(this.notifyButton.getWidth(), this.notifyButton.getHeight());
		TextureAtlas atlas = PokerGame.getAssetService().getAtlas("GLOBAL_RES_PACK");
		LabelStyle style = new LabelStyle(FontCache.getArialFont(25),
				ColorUtils.parseHex("044d62"));

		style.background = new NinePatchDrawable(new NinePatch(atlas.findRegion("message_notify_num"), 2, 2, 2, 2));
		countLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("" + GameConfig.Config.messageCount, style);

		this.countLabel.setPosition(101.87F, 99.0F, Align.center);
		addActor(this.countLabel);

		refreshBadge();
		setConfirmListener(new MessageButtonListener(this));
		if (initialized) {
			fetchMessages();
		} else {
			initialized = true;
		}
	}

	/**
	 * The count is taken from the response even when msg is null.
	 */
	void showMessage(LastMessageRequest response) {
		GameConfig.Config.messageCount =response.count;
		RoomRecord message = response.msg;
		if(message!=null){
			MarkReadListener next = new MarkReadListener(this, message);
			// Types other than 3 and 5 show message.title. For type 3, both choices call next, which
			// reports the record through requestReadMessage.
			switch (message.type) {
				case 1:
					UiHelper.showMessageWithCallback(getStage(), "Message",message.title,next);
					break;
				case 3:
					AcceptRequestListener accept = new AcceptRequestListener(this,message,next);
					RejectRequestListener reject = new RejectRequestListener(this,message,next);
					// message.endTime goes into the text and is passed unchanged to acceptFriend and
					// rejectFriend.
					ConfirmDialog confirmDialog = ConfirmDialog.showDialog(getStage(), "Request Friend", message.endTime + " Request Friend!",accept,reject);
					confirmDialog.setCancelText("Reject");
					confirmDialog.setConfirmText("Accept");
					break;
				case 5:
					UiHelper.showMessageWithCallback(getStage(), "Friend Accepted",message.endTime + " accepted your friend request!",next);
					break;
				default:
					UiHelper.showMessageWithCallback(getStage(), "Message",message.title,next);
					break;
			}
		}else{
		    UiHelper.showMessage(getStage(),"Message","You have no any message.");
        }
	}

	@Override
	public void blur() {
		super.blur();
		this.notifyButton.blur();
	}

	/**
	 * The larger of width and height is used for both sides, so 30 and 40 become setSize(40, 40). The badge
	 * is hidden when the count is zero or below; the button stays reachable.
	 */
	public void refreshBadge() {
		this.countLabel.setText("" + GameConfig.Config.messageCount);
		this.countLabel.setAlignment(Align.center);
		this.countLabel.pack();
		float size = Math.max(this.countLabel.getWidth(),
				this.countLabel.getHeight());

		this.countLabel.setSize(size, size);
		this.countLabel.setVisible(GameConfig.Config.messageCount > 0);

	}

	public void fetchMessages() {
		ServerApi.requestNewMessageCount(new MessageCountListener(this));
	}

	@Override
	public boolean onEvent(EventData event) {
		if ("PAYMENT_UPDATE".equals(event.getType())) {
			fetchMessages();
		}
		return false;
	}

	@Override
	public void focus() {
		super.focus();
		this.notifyButton.focus();
	}
}
