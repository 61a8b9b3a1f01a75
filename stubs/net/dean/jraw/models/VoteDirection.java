package net.dean.jraw.models;

/** Stand-in for JRAW 0.9's VoteDirection: the "dir" of a vote (1, 0, -1). */
public enum VoteDirection {
    UPVOTE(1), NO_VOTE(0), DOWNVOTE(-1);

    private final int value;

    VoteDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
