/*
 * Empty final class whose only declared member is a no-op constructor.
 */
package com.lornebex.materialpreferencesheaders;

public final class AppResources {

    public AppResources() {

    }
}
