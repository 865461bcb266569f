/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * a sign-in stand-in that talks to no Facebook server. A sign-in succeeds at once with a token made
 * on this machine, "fb-<user id>-<random hex>", valid for 60 days; the user id is made once and
 * kept in the config's Preferences file, so later sign-ins are the same user. A graph request for
 * "me" gives that id and a name made from it.
 */
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.security.SecureRandom;

public class GDXFacebook {
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static final String USER_ID_KEY = "user_id";

    private final GDXFacebookConfig config;
    private final SecureRandom random = new SecureRandom();
    private String userId;
    private GDXFacebookAccessToken accessToken;

    GDXFacebook(GDXFacebookConfig config) {
        this.config = config;
    }

    /** Every permission asked for is granted. */
    public void signIn(SignInMode mode, Array<String> permissions,
            final GDXFacebookCallback<SignInResult> callback) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder("fb-").append(userId()).append('-');
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        final GDXFacebookAccessToken signedIn = new GDXFacebookAccessToken(token.toString(),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        synchronized (this) {
            accessToken = signedIn;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new SignInResult(signedIn));
            }
        });
    }

    /** Only the "me" node is served, and only with a current, unexpired token. */
    public void newGraphRequest(GDXFacebookGraphRequest request,
            final GDXFacebookCallback<JsonResult> callback) {
        GDXFacebookAccessToken token;
        synchronized (this) {
            token = request.useCurrentAccessToken ? accessToken : null;
        }
        final String refusal;
        final JsonValue me;
        if (token == null || token.getExpiresAt() < System.currentTimeMillis()) {
            refusal = "no valid access token: sign in first";
            me = null;
        } else if (!"me".equals(request.node)) {
            refusal = "node " + request.node + " is not served by the sign-in stand-in";
            me = null;
        } else {
            // The id is the user part of the token, between "fb-" and the next '-'.
            String t = token.getToken();
            String id = t.substring(3, t.indexOf('-', 3));
            refusal = null;
            me = new JsonValue(JsonValue.ValueType.object);
            me.addChild("id", new JsonValue(id));
            me.addChild("name", new JsonValue("Facebook User " + id.substring(id.length() - 4)));
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                if (refusal != null) {
                    callback.onError(new GDXFacebookError(refusal));
                } else {
                    callback.onSuccess(new JsonResult(me));
                }
            }
        });
    }

    /** A 15-digit id, made on the first sign-in on this machine and kept in PREF_FILENAME. */
    private synchronized String userId() {
        if (userId == null) {
            Preferences prefs = Gdx.app != null && config.PREF_FILENAME != null
                    ? Gdx.app.getPreferences(config.PREF_FILENAME) : null;
            userId = prefs != null ? prefs.getString(USER_ID_KEY, null) : null;
            if (userId == null) {
                userId = Long.toString(100000000000000L
                        + Math.floorMod(random.nextLong(), 900000000000000L));
                if (prefs != null) {
                    prefs.putString(USER_ID_KEY, userId);
                    prefs.flush();
                }
            }
        }
        return userId;
    }

    /** Callbacks run on the render thread, as the library's do; without an application, at once. */
    private static void deliver(Runnable runnable) {
        if (Gdx.app != null) {
            Gdx.app.postRunnable(runnable);
        } else {
            runnable.run();
        }
    }
}
