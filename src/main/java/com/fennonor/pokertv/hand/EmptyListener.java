/*
 * No-op callback, passed as the not-enough-chips dialog's cancel listener.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.message.Callback;

final class EmptyListener implements Callback {
    @Override
    public void onResult(final Object result) {
    }
}
