/*
 * Turns touches on URL spans in a TextView into tap and long-press calls on a LinkClickListener.
 * Every event first looks up the spans at the touched text offset and returns false if there are
 * none. Action 0 records downY and posts a LongPressRunnable after the system long-press timeout.
 * Action 1 cancels that post and reports a tap unless dispatchLongPress already ran. Any other
 * action goes to the superclass.
 */
package com.lornebex.reddit.dash.views;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class LinkTouchMethod extends LinkMovementMethod {
    private final Handler handler;
    private LinkClickListener listener;
    private Runnable longPressRunnable;
    private float downY;
    /**
     * Set by dispatchLongPress and cleared on action 0, so a held link reports a long press but no
     * tap on release.
     */
    private boolean longPressFired;
    private URLSpan[] touchedSpans;

    public LinkTouchMethod(LinkClickListener listener) {
        this.listener = listener;
        handler = new Handler();
        longPressRunnable = LongPressRunnable.create(this, listener);
    }

    /**
     * Reads touchedSpans from the latest event, and sets longPressFired even when no span is
     * there.
     */
    final void dispatchLongPress(LinkClickListener listener) {
        longPressFired = true;
        if (touchedSpans != null && touchedSpans.length > 0 && touchedSpans[0] != null) {
            listener.onLinkLongClick(touchedSpans[0].getURL());
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts to layout coordinates: a touch at x 100 with left padding 20 and scrollX 0
        // gives layout x 80.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
        touchedSpans = (URLSpan[]) buffer.getSpans(off, off, URLSpan.class);
        if (touchedSpans.length <= 0) {
            return false;
        }
        int action = event.getAction();
        if (event.getAction() == 0) {
            downY = event.getY();
        }
        if (action == 1 || action == 0) {
            if (action == 0) {
                longPressFired = false;
                handler.postDelayed(longPressRunnable, (long) ViewConfiguration.getLongPressTimeout());
            }
            if (action == 1) {
                handler.removeCallbacks(longPressRunnable);
                if (longPressFired || touchedSpans[0] == null) {
                    return false;
                }
                listener.onLinkClick(touchedSpans[0].getURL());
            }
            return true;
        }
        // Moving the finger far enough cancels the pending long press.
        if (Math.abs(downY - event.getY()) > 25.0f) {
            handler.removeCallbacks(longPressRunnable);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
