/*
 * Card styles for submission rows, each mapped by getLayoutRes to the row layout resource used to
 * show it.
 */
package com.lornebex.reddit.dash.subscription.submission;

import com.lornebex.reddit.dash.R;

public enum SubmissionCardStyle {
    LARGE_CARD,
    SMALL_CARD,
    CLASSIC;


    public static int getLayoutRes(SubmissionCardStyle style) {
        int layout;
        // LARGE_CARD falls into the default branch, so it shares that layout; a null style throws
        // NullPointerException at the switch.
        switch (style) {
            case CLASSIC:
                layout = R.layout.row_submission_classic;
                break;
            case SMALL_CARD:
                layout = R.layout.row_submission_small_card;
                break;
            case LARGE_CARD:
            default:
                layout = R.layout.row_submission_large_card;
                break;

        }
        return layout;
    }
}
