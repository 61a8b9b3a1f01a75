package net.dean.jraw.http.oauth;

/** Stand-in for JRAW 0.9's OAuthException: the token endpoint refused the request. */
public class OAuthException extends Exception {
    public OAuthException(String message) {
        super(message);
    }
}
