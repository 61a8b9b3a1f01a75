package net.dean.jraw.http;

/** Stand-in for JRAW 0.9's UserAgent: the User-Agent header the client sends. */
public final class UserAgent {
    private final String value;

    private UserAgent(String value) {
        this.value = value;
    }

    public static UserAgent of(String platform, String appId, String version, String redditUsername) {
        return new UserAgent(platform + ":" + appId + ":" + version + " (by /u/" + redditUsername + ")");
    }

    @Override
    public String toString() {
        return value;
    }
}
