package net.dean.jraw.http;

/** Stand-in for JRAW 0.9's LoggingMode: when the client logs requests. */
public enum LoggingMode {
    ON_FAIL
}
