package com.lornebex.reddit.dash.data.state;

/**
 * Anything with a full name. Some implementations return synthetic names that reddit does not
 * know.
 */
public interface Identifiable
{
    /**
     * Gets the full name of the wrapped thing.
     *
     * @return The full name of the wrapped thing
     */
    String getFullName();
}
