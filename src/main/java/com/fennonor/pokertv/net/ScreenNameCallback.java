/*
 * Handles the reply to updateProfile: on success it saves a new non-blank password and, when the
 * screen name changed, adopts the name returned by the server and posts SCREEN_NAME_UPDATE. The
 * caller's callback runs afterwards for any result.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.message.ResultCallback;

class ScreenNameCallback extends ResultCallback {
  final ApiClient client;
  final String password, screenName;
  final ResultCallback callback;

  ScreenNameCallback(ApiClient client, String password, String screenName,
                     ResultCallback callback) {
    this.client = client;
    this.password = password;
    this.screenName = screenName;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest response) {
    if (response.getResult() == 1) {
      if (password != null && StringUtils.isNotBlank(password)) {
        GameConfig.preferences.putString("password", password);
        GameConfig.preferences.flush();
      }

      // Skips the update when the requested name is blank or equal to the current one; the stored
      // name comes from the response JSON, not the submitted value, which updateProfile
      // URL-encoded.
      if (StringUtils.isNotBlank(screenName)
          && !StringUtils.equalsSafe(screenName, GameConfig.user.name)) {
        String realName = response.getJson().getString("name");

        // A blank name in the response leaves the local name unchanged and posts no event.
        if (StringUtils.isNotBlank(realName)) {
          GameConfig.user.name = realName;
          Config.playerName = realName;
          EventBus.getInstance().post("SCREEN_NAME_UPDATE");
        }
      }
    }

    if (this.callback != null) {
      this.callback.onResult(response);
    }
  }
}
