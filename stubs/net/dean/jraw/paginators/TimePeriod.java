package net.dean.jraw.paginators;

/** Stand-in for JRAW 0.9's TimePeriod: the "t" of top/controversial listings and searches. */
public enum TimePeriod {
    HOUR, DAY, WEEK, MONTH, YEAR, ALL
}
