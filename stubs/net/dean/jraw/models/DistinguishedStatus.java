/*
 * Null or unrecognized values map to NORMAL.
 */
package net.dean.jraw.models;

/** Stand-in for JRAW 0.9's DistinguishedStatus: the "distinguished" field. */
public enum DistinguishedStatus {
    NORMAL, MODERATOR, ADMIN, SPECIAL;

    static DistinguishedStatus of(String value) {
        if (value == null) return NORMAL;
        switch (value) {
            case "moderator": return MODERATOR;
            case "admin": return ADMIN;
            case "special": return SPECIAL;
            default: return NORMAL;
        }
    }
}
