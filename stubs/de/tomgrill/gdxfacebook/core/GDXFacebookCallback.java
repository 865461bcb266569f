/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * the answer to a sign-in or graph request.
 */
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T extends Result> {
    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onFail(Throwable t);

    void onCancel();
}
