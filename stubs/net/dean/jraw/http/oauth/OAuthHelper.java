/*
 * Builds the authorize URL with a fresh random hex state and checks that state when the redirect
 * comes back, then posts each grant to the token URL through HttpTransport with Basic auth of the
 * client id and an empty secret. The helper keeps the latest user refresh token, taken from each
 * user token answer or kept when the answer has none; userless easyAuth leaves it untouched. A
 * non-200 status, an error field, a missing access token or an unparsable body becomes
 * OAuthException, and an unreachable server becomes NetworkException.
 */
package net.dean.jraw.http.oauth;

import net.dean.jraw.RedditClient;
import net.dean.jraw.http.HttpTransport;
import net.dean.jraw.http.NetworkException;
import net.dean.jraw.util.DataNode;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for JRAW 0.9's OAuthHelper: builds the authorize URL and gets tokens from
 * https://www.reddit.com/api/v1/access_token (HTTP Basic with the client id).
 */
public class OAuthHelper {
    private static final String TOKEN_URL = "https://www.reddit.com/api/v1/access_token";

    private final RedditClient reddit;
    private volatile String state;
    private volatile String refreshToken;

    public OAuthHelper(RedditClient reddit) {
        this.reddit = reddit;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** The page where the user allows the app; Reddit then redirects to the redirect URL with a code. */
    public URL getAuthorizationUrl(Credentials credentials, boolean permanent, boolean useMobileSite,
                                   String... scopes) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        state = sb.toString();
        Map<String, String> q = new LinkedHashMap<>();
        q.put("client_id", credentials.getClientId());
        q.put("response_type", "code");
        q.put("state", state);
        q.put("redirect_uri", credentials.getRedirectUrl());
        q.put("duration", permanent ? "permanent" : "temporary");
        q.put("scope", String.join(" ", scopes));
        String url = "https://www.reddit.com/api/v1/authorize" + (useMobileSite ? ".compact" : "") + "?"
                + HttpTransport.encode(q);
        try {
            return new URL(localreddit.Redirect.map(url));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Exchanges the code in the final redirect URL for user tokens. */
    public OAuthData onUserChallenge(String finalUrl, Credentials credentials) throws OAuthException {
        Map<String, String> query = new HashMap<>();
        String raw = URI.create(finalUrl).getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        if (query.containsKey("error")) throw new OAuthException(query.get("error"));
        if (state != null && !state.equals(query.get("state"))) {
            throw new IllegalStateException("State did not match");
        }
        if (!query.containsKey("code")) throw new IllegalArgumentException("No code in " + finalUrl);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "authorization_code");
        form.put("code", query.get("code"));
        form.put("redirect_uri", credentials.getRedirectUrl());
        return token(credentials, form, false);
    }

    /** App-only (userless) tokens for an installed client's device id. */
    public OAuthData easyAuth(Credentials credentials) throws OAuthException {
        if (!credentials.isUserless()) {
            throw new IllegalArgumentException("easyAuth needs userless credentials");
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "https://oauth.reddit.com/grants/installed_client");
        form.put("device_id", credentials.getDeviceId().toString());
        return token(credentials, form, true);
    }

    /** New user tokens from the refresh token set on this helper. */
    public OAuthData refreshToken(Credentials credentials) throws OAuthException {
        if (refreshToken == null) throw new IllegalStateException("No refresh token");
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "refresh_token");
        form.put("refresh_token", refreshToken);
        return token(credentials, form, false);
    }

    private OAuthData token(Credentials credentials, Map<String, String> form, boolean userless)
            throws OAuthException {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", reddit.getUserAgent().toString());
        headers.put("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (credentials.getClientId() + ":").getBytes(StandardCharsets.UTF_8)));
        HttpTransport.Response r;
        try {
            r = HttpTransport.execute("POST", TOKEN_URL, headers, form);
        } catch (IOException e) {
            throw new NetworkException("Could not reach Reddit: " + e.getMessage(), e);
        }
        DataNode json;
        try {
            json = DataNode.parse(r.body);
        } catch (RuntimeException e) {
            throw new OAuthException("HTTP " + r.code + ": " + r.body);
        }
        if (r.code != 200 || json.has("error") || !json.has("access_token")) {
            throw new OAuthException("HTTP " + r.code + ": " + r.body);
        }
        OAuthData data = new OAuthData(json, userless ? null : refreshToken, userless);
        if (!userless) refreshToken = data.getRefreshToken();
        return data;
    }
}
