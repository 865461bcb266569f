/*
 * Handles the Facebook "me" graph response: it stores the id and name in GameConfig, then passes
 * the result on to the callback if one was given. Cancel, error and failure do nothing, so the
 * callback never hears of them.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.utils.JsonValue;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Callback;

final class GraphRequestCallback implements GDXFacebookCallback {
    final Callback callback;

    GraphRequestCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    public void handleResult(JsonResult result) {
        JsonValue value = result.getJsonValue();
        GameConfig.facebookId = value.getString("id");
        GameConfig.facebookUserName = value.getString("name");
        // Null when the request came from FacebookBindCallback, which starts it without a
        // callback.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onError(GDXFacebookError error) {
    }

    @Override
    public void onFail(Throwable exception) {
    }

    @Override
    public void onSuccess(Result result) {
        handleResult((JsonResult) result);
    }
}
