package localreddit;

/**
 * Stand-in plumbing, not part of the app: the setting that points every HTTP stand-in at the local
 * Reddit server. When the system property {@code dash.server} holds a base URL, a request for
 * {@code https://HOST/PATH} goes to {@code BASE/HOST/PATH} and the server routes on HOST.
 */
public final class Redirect {
    public static final String PROPERTY = "dash.server";

    private Redirect() {
    }

    public static String map(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return base + "/" + url.substring(url.indexOf("://") + 3);
    }
}
