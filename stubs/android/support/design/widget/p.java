/*
 * No anchor or keyline fields exist here, unlike the library's LayoutParams.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for CoordinatorLayout.LayoutParams: FrameLayout params plus the behavior named by layout_behavior. */
public class p extends FrameLayout.LayoutParams {
    m behavior;
    boolean belowAppBar;
    boolean nestedScrollAccepted;

    public p(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                name = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
        if (name == null || name.isEmpty()) return;
        // A scrolling-view behavior is only recorded as the belowAppBar flag; the library would
        // create a ScrollingViewBehavior object and set it as the behavior.
        if (name.endsWith("ScrollingViewBehavior") || name.equals("appbar_scrolling_view_behavior")) {
            belowAppBar = true;
            return;
        }
        String full = name.startsWith(".") ? context.getPackageName() + name
                : name.indexOf('.') < 0 ? "android.support.design.widget." + name : name;
        try {
            behavior = (m) Class.forName(full, true, context.getClassLoader())
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + full, e);
        }
    }

    public p(int width, int height) {
        super(width, height, Gravity.NO_GRAVITY);
    }

    public p(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof p) {
            behavior = ((p) source).behavior;
            belowAppBar = ((p) source).belowAppBar;
        } else if (source instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) source).gravity;
        }
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
            setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
    }

    public m getBehavior() { return behavior; }

    public void setBehavior(m behavior) { this.behavior = behavior; }
}
