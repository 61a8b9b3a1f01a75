/*
 * Tabs are TextViews built once by setupWithViewPager; unlike the library, later adapter changes
 * do not rebuild them.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.ak;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dm;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for TabLayout: one tab per page title of a ViewPager; tapping a tab selects its page. */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicator = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int selected = -1;
    private final dm pageListener = new dm() {
        // Scroll offsets are ignored, so the indicator jumps to a page on selection instead of
        // sliding with the swipe as the library's does.
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override public void onPageSelected(int position) { select(position); }

        @Override public void onPageScrollStateChanged(int state) { }
    };

    public TabLayout(Context context) { this(context, null); }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        strip.removeAllViews();
        selected = -1;
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(pageListener);
        ak adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.b();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.c(i);
            tab.setText(title);
            tab.setAllCaps(true);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setClickable(true);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.a(position, true));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        select(viewPager.getCurrentItem());
    }

    public int getTabCount() { return strip.getChildCount(); }

    public int getSelectedTabPosition() { return selected; }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0 || selected >= strip.getChildCount()) return;
        View tab = strip.getChildAt(selected);
        // The indicator takes the selected tab's text color rather than an indicator color
        // attribute.
        indicator.setColor(tab instanceof TextView ? ((TextView) tab).getCurrentTextColor() : 0xFFFFFFFF);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
    }
}
