/*
 * Result callback for a contribution operation, receiving the contribution on both success and
 * failure.
 */
package com.lornebex.reddit.dash.base.edit;

import net.dean.jraw.models.Contribution;

public interface ContributionCallback<T extends Contribution> {
 void onSuccess(T contribution);
 void onError(Throwable e, T contribution);
}
