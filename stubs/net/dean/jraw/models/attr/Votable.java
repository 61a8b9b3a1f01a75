package net.dean.jraw.models.attr;

import net.dean.jraw.models.VoteDirection;

/** Stand-in for JRAW 0.9's Votable: a thing the user can vote on. */
public interface Votable {
    VoteDirection getVote();
}
