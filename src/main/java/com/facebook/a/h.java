package com.facebook.a;

import com.facebook.b.ax;
import com.facebook.w;

import java.io.Serializable;

class h implements Serializable {
    private final String a;
    private final String b;

    h(com.facebook.a_2 accessToken) {
        this(accessToken.b(), w.i());
    }

    h(String tokenKey, String applicationId) {
        // When ax.a(tokenKey) is true the key is stored as null, so all such keys compare equal.
        if (ax.a(tokenKey)) {
            tokenKey = null;
        }
        this.a = tokenKey;
        this.b = applicationId;
    }

    String a() {
        return this.a;
    }

    String b() {
        return this.b;
    }

    public boolean equals(Object o) {
        if (!(o instanceof h)) {
            return false;
        }
        h peer = (h) o;
        return ax.a((Object) peer.a, (Object) this.a) && ax.a((Object) peer.b, (Object) this.b);
    }

    public int hashCode() {
        // A null field contributes 0. Keep this in step with equals so equal keys get equal
        // hashes.
        return (this.a == null ? 0 : this.a.hashCode()) ^ (this.b == null ? 0 : this.b.hashCode());
    }
}
