/*
 * Reads a token answer; a missing refresh token keeps the passed-in one, and expiry counts from
 * construction.
 */
package net.dean.jraw.http.oauth;

import net.dean.jraw.util.DataNode;

import java.util.Date;

/** Stand-in for JRAW 0.9's OAuthData: the token endpoint's answer (access/refresh token, expiry). */
public final class OAuthData {
    private final String accessToken;
    private final String refreshToken;
    private final Date expirationDate;
    private final boolean userless;

    OAuthData(DataNode json, String previousRefreshToken, boolean userless) {
        this.accessToken = json.get("access_token").asText();
        String refresh = json.get("refresh_token").asText();
        this.refreshToken = refresh != null ? refresh : previousRefreshToken;
        this.expirationDate = new Date(System.currentTimeMillis() + json.get("expires_in").asLong() * 1000);
        this.userless = userless;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /** True for app-only (userless) tokens. */
    public boolean isUserless() {
        return userless;
    }
}
