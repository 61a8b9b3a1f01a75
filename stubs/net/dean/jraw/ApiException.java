package net.dean.jraw;

/** Stand-in for JRAW 0.9's ApiException: Reddit answered with an error in "json.errors". */
public class ApiException extends Exception {
    private final String reason;
    private final String explanation;

    public ApiException(String reason, String explanation) {
        super(reason + ": " + explanation);
        this.reason = reason;
        this.explanation = explanation;
    }

    public String getReason() {
        return reason;
    }

    public String getExplanation() {
        return explanation;
    }
}
