/*
 * Confirm callback that buys the owning tile's item type; the callback argument is ignored.
 */
package com.fennonor.pokertv.ui;

class BuyItemClickListener implements com.fennonor.pokertv.message.Callback {
	final BuyItemButton buyItem;

	BuyItemClickListener(BuyItemButton buyItem) {
		this.buyItem = buyItem;
	}

	@Override
	public void onResult(Object obj) {
		com.fennonor.pokertv.hand.GameUtils.purchase(buyItem.itemType);
	}

}
