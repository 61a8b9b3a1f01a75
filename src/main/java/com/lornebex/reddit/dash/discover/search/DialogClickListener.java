package com.lornebex.reddit.dash.discover.search;

import android.content.DialogInterface;

/**
     * A listener for starting actions based on the user's selected options in a Dialog.
     */
    final class DialogClickListener implements DialogInterface.OnClickListener {

        private final DiscoverSearchDialogFragment dialog;

        private DialogClickListener(final DiscoverSearchDialogFragment dialog) {
            this.dialog = dialog;
        }

        /**
         * Wraps the dialog fragment so that every button or item click is forwarded to its onClick
         * unchanged.
         */
        public static DialogInterface.OnClickListener create(final DiscoverSearchDialogFragment dialog) {
            return new DialogClickListener(dialog);
        }

        @Override
        public void onClick(final DialogInterface di, int which) {
            dialog.onClick(di, which);
        }
    }
