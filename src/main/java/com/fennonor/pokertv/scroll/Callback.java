/*
 * Notification hook; FocusScroller calls onDone before each focus change.
 */
package com.fennonor.pokertv.scroll;

public interface Callback {

    void onDone();
}
