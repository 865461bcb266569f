/*
 * Callback that ignores its result and opens the buy-chips dialog on the stage it was built with.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fennonor.pokertv.message.Callback;

final class BuyChipsListener implements Callback {
    final Stage actor;

    BuyChipsListener(Stage actor) {
        this.actor = actor;
    }

    @Override
    public void onResult(final Object result) {
        UiHelper.showBuyChipsDialog(actor);
    }
}
