/*
 * Serves as a value key pairing an access token string with an application id; equals and hashCode
 * look only at these two final fields, so pairs built from the same values match in hash maps and
 * sets.
 */
package com.facebook.a;

import com.facebook.b.ax;
import com.facebook.w;

import java.io.Serializable;

class AccessTokenAppIdPair implements Serializable {
    private final String accessTokenString;
    private final String applicationId;

    AccessTokenAppIdPair(com.facebook.a_2 accessToken) {
        this(accessToken.b(), w.i());
    }

    AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        // An empty token string is stored as null, so all such keys compare equal.
        if (ax.a(accessTokenString)) {
            accessTokenString = null;
        }
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    String getAccessTokenString() {
        return this.accessTokenString;
    }

    String getApplicationId() {
        return this.applicationId;
    }

    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(o instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair peer = (AccessTokenAppIdPair) o;
        return ax.a(peer.accessTokenString, this.accessTokenString) && ax.a(peer.applicationId, this.applicationId);
    }

    public int hashCode() {
        // XOR of the two hashes, with a null field counting as 0; a pair whose two strings are
        // equal hashes to 0.
        return (this.accessTokenString == null ? 0 : this.accessTokenString.hashCode()) ^ (this.applicationId == null ? 0 : this.applicationId.hashCode());
    }
}
