package net.dean.jraw.models;

/** Stand-in for JRAW 0.9's CommentSort: the "sort" of a comment page (sent in lower case). */
public enum CommentSort {
    CONFIDENCE, TOP, NEW, HOT, CONTROVERSIAL, OLD, RANDOM, QA
}
