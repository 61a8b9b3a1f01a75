package net.dean.jraw.models;

/** Stand-in for JRAW 0.9's Flair: a flair's text (may be null). */
public class Flair {
    private final String text;

    public Flair(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
