/*
 * Preference that lets callers attach a long-click listener to holder.a. Each time a runs, it
 * calls super.a and then installs one shared forwarder. The forwarder calls whatever
 * longClickListener is set at click time.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.v;
import android.util.AttributeSet;
import android.view.View;

public class CustomPreference extends Preference {

    /**
     * Returns true even when no listener is set, so the long press is reported as handled either
     * way; reading the field at click time means setLongClickListener takes effect without
     * rebinding.
     */
    private final View.OnLongClickListener longClickForwarder = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (longClickListener != null) {
                longClickListener.onLongClick(view);
            }
            return true;
        }
    };

    /**
     * May be null, in which case long clicks do nothing beyond being consumed.
     */
    View.OnLongClickListener longClickListener;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void a(v holder) {
        super.a(holder);
        // Runs after super.a, so this forwarder is what holder.a keeps even if super.a set a
        // listener of its own.
        holder.a.setOnLongClickListener(longClickForwarder);
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }
}
