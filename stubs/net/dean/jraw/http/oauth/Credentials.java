/*
 * Holds a client id plus either a redirect URL or, for userless use, a device id.
 */
package net.dean.jraw.http.oauth;

import java.util.UUID;

/** Stand-in for JRAW 0.9's Credentials: an installed app's client id and redirect URL, or a userless device id. */
public final class Credentials {
    private final String clientId;
    private final String redirectUrl;
    private final UUID deviceId;

    private Credentials(String clientId, String redirectUrl, UUID deviceId) {
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
        this.deviceId = deviceId;
    }

    public static Credentials installedApp(String clientId, String redirectUrl) {
        return new Credentials(clientId, redirectUrl, null);
    }

    public static Credentials userlessApp(String clientId, UUID deviceId) {
        return new Credentials(clientId, null, deviceId);
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public UUID getDeviceId() {
        return deviceId;
    }

    public boolean isUserless() {
        return deviceId != null;
    }
}
