package net.dean.jraw.http;

/** Stand-in for JRAW 0.9's NetworkException: the request failed or got a non-2xx answer. */
public class NetworkException extends RuntimeException {
    private final int code;

    public NetworkException(int code, String message) {
        super("HTTP " + code + ": " + message);
        this.code = code;
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
        this.code = -1;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int getCode() {
        return code;
    }
}
