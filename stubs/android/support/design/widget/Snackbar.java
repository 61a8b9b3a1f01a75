/*
 * The bar goes into the nearest CoordinatorLayout, content frame or outer FrameLayout and appears
 * at once with no slide-in, unlike the library, which animates it in.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for Snackbar: a bar with text and an action shown at the bottom of the view's CoordinatorLayout or window. */
public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Stand-in for Snackbar.SnackbarLayout: the bar itself. */
    public static class SnackbarLayout extends LinearLayout {
        final TextView message;
        final Button action;

        public SnackbarLayout(Context context) { this(context, null); }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            float d = context.getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0xFF323232);
            setMinimumHeight((int) (48 * d));
            int pad = (int) (12 * d);
            message = new TextView(context);
            message.setTextColor(Color.WHITE);
            message.setMaxLines(2);
            message.setEllipsize(TextUtils.TruncateAt.END);
            message.setPadding(pad, pad, pad, pad);
            addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            action = new Button(context);
            action.setTextColor(0xFFFFC107);
            action.setBackgroundColor(Color.TRANSPARENT);
            action.setVisibility(GONE);
            addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static Snackbar shown;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final SnackbarLayout bar;
    private int duration;
    private final Runnable timeout = this::b;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.bar = new SnackbarLayout(parent.getContext());
        this.bar.message.setText(text);
        this.duration = duration;
    }

    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) return (ViewGroup) view;
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) return (ViewGroup) view;
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view");
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** make */
    public static Snackbar a(View view, CharSequence text, int duration) { return make(view, text, duration); }

    /** make */
    public static Snackbar a(View view, int resId, int duration) { return make(view, resId, duration); }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = bar.action;
        if (TextUtils.isEmpty(text) || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                b();
            });
        }
        return this;
    }

    public Snackbar setAction(int resId, View.OnClickListener listener) {
        return setAction(parent.getContext().getText(resId), listener);
    }

    /** setAction */
    public Snackbar a(int resId, View.OnClickListener listener) { return setAction(resId, listener); }

    /** setAction */
    public Snackbar a(CharSequence text, View.OnClickListener listener) { return setAction(text, listener); }

    public Snackbar setText(CharSequence text) {
        bar.message.setText(text);
        return this;
    }

    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public View getView() { return bar; }

    /**
     * This stays true through the slide-out until the bar is removed; the library asks its manager
     * whether this bar is the current one.
     */
    public boolean isShown() { return bar.getParent() != null; }

    /** show */
    public void a() {
        // A new bar drops the current one at once; the library's manager holds the new bar back
        // until the old one has finished leaving.
        if (shown != null && shown != this) shown.b();
        shown = this;
        HANDLER.removeCallbacks(timeout);
        bar.animate().cancel();
        bar.setTranslationY(0);
        if (bar.getParent() == null) {
            FrameLayout.LayoutParams lp = parent instanceof CoordinatorLayout
                    ? new p(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            parent.addView(bar, lp);
        }
        if (duration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void show() { a(); }

    /** dismiss */
    public void b() {
        HANDLER.removeCallbacks(timeout);
        if (shown == this) shown = null;
        if (bar.getParent() == null) return;
        // Slides out first, so views that follow the bar (through their behaviors) move back down.
        bar.animate().translationY(Math.max(bar.getHeight(), 1)).setDuration(250).withEndAction(() -> {
            if (bar.getParent() != null && shown != this) ((ViewGroup) bar.getParent()).removeView(bar);
            bar.setTranslationY(0);
        }).start();
    }

    public void dismiss() { b(); }
}
