package net.dean.jraw.paginators;

/** Stand-in for JRAW 0.9's Sorting: the sort of a submission listing. */
public enum Sorting {
    HOT, NEW, RISING, CONTROVERSIAL, TOP, GILDED;

    /** Top and controversial take a time period ("t"). */
    public boolean requiresTimePeriod() {
        return this == TOP || this == CONTROVERSIAL;
    }
}
