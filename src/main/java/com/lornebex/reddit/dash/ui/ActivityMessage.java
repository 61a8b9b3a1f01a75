package com.lornebex.reddit.dash.ui;

/**
 * Outcome of a billing call: a response code (0 is success) and a message.
 */
public class ActivityMessage {

    private final int response;
    private final String message;

    public ActivityMessage(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
