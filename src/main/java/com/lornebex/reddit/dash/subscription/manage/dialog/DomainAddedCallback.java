/*
 * Receives the domain and display text exactly as typed into the add-domain form.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

public interface DomainAddedCallback {
    void onDomainAdded(String domain, String displayAs);
}
