/*
 * Applies the coin balance from a refreshMoney reply to GameConfig.user and Config, then notifies
 * the caller and, only if the balance changed, posts MONEY_UPDATE.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.GetMyCoinRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class MoneyUpdateCallback extends ResultCallback {
	final ApiClient client;
	final Callback callback;

	MoneyUpdateCallback(ApiClient client, Callback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onResult(BaseRequest response) {
		GetMyCoinRequest resp = (GetMyCoinRequest) response;

		// Compared before overwriting: with money at 500, a reply of 500 posts nothing, while a
		// reply of 650 posts the event.
		boolean moneyUpdate = false;
		if (GameConfig.user.money != resp.coin) {
			moneyUpdate = true;
		}
		GameConfig.user.money = resp.coin;
		Config.playerChips = resp.coin;

		if (this.callback != null) {
			this.callback.onResult(resp);
		}

		// Posted after the callback has run, and the new balance is already stored by then.
		if (moneyUpdate) {
			EventBus.getInstance().post("MONEY_UPDATE");
		}
	}
}
