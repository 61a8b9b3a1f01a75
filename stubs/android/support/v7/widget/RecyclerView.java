/*
 * Rebuilds its holders from the adapter at the next measure or layout after any change and lays
 * the rows out by content offset, scrolling with the view's own scrollY; unlike the real
 * RecyclerView it never animates changes or flings.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the support RecyclerView: a vertical list that creates and binds a holder for every item and attaches the ones in view. */
public class RecyclerView extends ViewGroup {

    /** Stand-in for RecyclerView.Adapter; both the real and the obfuscated callback names work. */
    public static abstract class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;
        private boolean inCount, inType, inCreate, inBind;

        /**
         * Each name forwards to the other and the in-flags stop the loop, so overriding either one
         * is enough; with neither overridden, creating throws IllegalStateException, counting
         * gives 0 and binding does nothing, whereas the real Adapter declares create, bind and
         * count abstract.
         */
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inCreate) throw new IllegalStateException(getClass().getName() + " creates no view holder");
            inCreate = true;
            try { return b(parent, viewType); } finally { inCreate = false; }
        }

        public VH b(ViewGroup parent, int viewType) {
            if (inCreate) throw new IllegalStateException(getClass().getName() + " creates no view holder");
            inCreate = true;
            try { return onCreateViewHolder(parent, viewType); } finally { inCreate = false; }
        }

        public void onBindViewHolder(VH holder, int position) {
            if (inBind) return;
            inBind = true;
            try { a(holder, position); } finally { inBind = false; }
        }

        public void a(VH holder, int position) {
            if (inBind) return;
            inBind = true;
            try { onBindViewHolder(holder, position); } finally { inBind = false; }
        }

        public int getItemCount() {
            if (inCount) return 0;
            inCount = true;
            try { return z_(); } finally { inCount = false; }
        }

        public int z_() {
            if (inCount) return 0;
            inCount = true;
            try { return getItemCount(); } finally { inCount = false; }
        }

        public int getItemViewType(int position) {
            if (inType) return 0;
            inType = true;
            try { return c(position); } finally { inType = false; }
        }

        public int c(int position) {
            if (inType) return 0;
            inType = true;
            try { return getItemViewType(position); } finally { inType = false; }
        }

        public long getItemId(int position) { return -1L; }

        public void setHasStableIds(boolean hasStableIds) { stableIds = hasStableIds; }

        /** setHasStableIds */
        public void a(boolean hasStableIds) { setHasStableIds(hasStableIds); }

        public boolean hasStableIds() { return stableIds; }

        public void registerAdapterDataObserver(AdapterDataObserver observer) { if (!observers.contains(observer)) observers.add(observer); }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        private void changed() { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged(); }

        public void notifyDataSetChanged() { changed(); }

        /** notifyDataSetChanged */
        public void y_() { changed(); }

        public void notifyItemChanged(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(position, 1);
        }

        /** notifyItemChanged */
        public void a_(int position) { notifyItemChanged(position); }

        /**
         * Inserts, removals, moves and range changes all fire a plain onChanged, so observers
         * never learn the range, unlike the real adapter, which reports it.
         */
        public void notifyItemInserted(int position) { changed(); }

        /** notifyItemInserted */
        public void b_(int position) { changed(); }

        public void notifyItemRemoved(int position) { changed(); }

        /** notifyItemRemoved */
        public void f(int position) { changed(); }

        public void notifyItemMoved(int from, int to) { changed(); }

        /** notifyItemMoved */
        public void c_(int from, int to) { changed(); }

        /** notifyItemRangeChanged */
        public void b_(int start, int count) { changed(); }

        public void notifyItemRangeRemoved(int start, int count) { changed(); }

        /** notifyItemRangeRemoved */
        public void d(int start, int count) { changed(); }

        /** notifyItemRangeInserted */
        public void c(int start, int count) { changed(); }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * Adapter and layout position are one value here, set at each sync; in the real list they
         * can differ while updates wait for the next layout.
         */
        public final int getAdapterPosition() { return position; }

        /** getAdapterPosition */
        public final int g() { return position; }

        public final int getLayoutPosition() { return position; }

        public final int getItemViewType() { return viewType; }
    }

    /** Stand-in for RecyclerView.AdapterDataObserver: told when an adapter's data changes. */
    public static abstract class AdapterDataObserver {
        public void onChanged() { }

        /**
         * Falls back to onChanged, unlike the real observer, whose range callbacks do nothing by
         * default.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) { onChanged(); }
    }

    /** Lets helpers (drag and expand managers) watch touches before the list scrolls. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    private Adapter adapter;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { onDataChanged(); }

        @Override public void onItemRangeChanged(int positionStart, int itemCount) {
            if (itemCount == 1) onItemChanged(positionStart); else onDataChanged();
        }
    };
    private LinearLayoutManager layout;
    private cz itemAnimator;
    private final List<dk> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private final List<ViewHolder> holders = new ArrayList<>();
    private int[] tops = new int[0];
    private int contentHeight;
    private boolean syncing, syncAgain, laidOut, scrolledAfterLayout;
    private int pendingPosition = -1, pendingOffset;
    private final int touchSlop;
    private float lastY, downY;
    private boolean dragging;
    private final int[] consumedPair = new int[2];
    private final int[] offsetPair = new int[2];

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
        setVerticalScrollBarEnabled(true);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        for (ViewHolder h : holders) removeHolderView(h);
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        scrollTo(0, 0);
        onDataChanged();
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        if (layout != null) layout.recyclerView = null;
        layout = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() { return layout; }

    /**
     * Only stored: no change is animated here, whatever animator is set.
     */
    public void setItemAnimator(cz animator) { itemAnimator = animator; }

    public cz getItemAnimator() { return itemAnimator; }

    /**
     * Ignored: here every data change requests a layout, fixed size or not.
     */
    public void setHasFixedSize(boolean hasFixedSize) { }

    /** addOnScrollListener */
    public void a(dk listener) { if (!scrollListeners.contains(listener)) scrollListeners.add(listener); }

    public void addOnItemTouchListener(OnItemTouchListener listener) { touchListeners.add(listener); }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) activeTouchListener = null;
    }

    /** scrollToPosition */
    public void a(int position) { scrollToPositionWithOffset(position, 0); }

    /** smoothScrollToPosition: handed to the layout manager as the real list does. */
    public void b(int position) {
        if (layout != null) layout.a(this, new dr(this), position);
    }

    /** The attached row under the point (x, y) given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (cx >= c.getLeft() + tx && cx <= c.getRight() + tx && cy >= c.getTop() + ty && cy <= c.getBottom() + ty) return c;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = findContainingViewHolder(child);
        return h == null ? -1 : h.position;
    }

    /** The holder whose item view is, or contains, the given view. */
    public ViewHolder findContainingViewHolder(View view) {
        while (view != null) {
            if (view.getParent() == this) {
                for (ViewHolder h : holders) if (h.itemView == view) return h;
                return null;
            }
            if (!(view.getParent() instanceof View)) return null;
            view = (View) view.getParent();
        }
        return null;
    }

    /**
     * Answers from the full holder list, so detached rows outside the viewport are found too; the
     * real list returns null for a position that is not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    int itemCount() { return holders.size(); }

    int itemTop(int position) { return tops[position]; }

    int itemBottom(int position) { return tops[position] + itemHeight(position); }

    private int itemHeight(int position) {
        View v = holders.get(position).itemView;
        if (v.getVisibility() == GONE) return 0;
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    int viewportHeight() { return getHeight() - getPaddingTop() - getPaddingBottom(); }

    // ---- data ----

    /** Like the real list, rows follow the adapter at the next layout, not at the notify call. */
    void onDataChanged() {
        syncAgain = true;
        if (syncing) return;
        scrolledAfterLayout = false;
        requestLayout();
        invalidate();
    }

    private void syncIfChanged() {
        if (syncing || !syncAgain) return;
        syncing = true;
        try {
            do {
                syncAgain = false;
                sync();
            } while (syncAgain);
        } finally {
            syncing = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void sync() {
        // Every position is re-bound on each sync, changed or not; holders are reused only by type
        // from this list's previous rows and leftovers are dropped, where the real list binds rows
        // as they scroll in and recycles them through a view pool.
        SparseArray<ArrayDeque<ViewHolder>> pool = new SparseArray<>();
        for (ViewHolder h : holders) {
            ArrayDeque<ViewHolder> q = pool.get(h.viewType);
            if (q == null) pool.put(h.viewType, q = new ArrayDeque<>());
            q.add(h);
        }
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ArrayDeque<ViewHolder> q = pool.get(type);
            ViewHolder h = q == null ? null : q.poll();
            if (h == null) {
                h = adapter.onCreateViewHolder(this, type);
                if (h == null) throw new IllegalStateException(adapter.getClass().getName() + " gave no holder for view type " + type);
                h.viewType = type;
                if (h.itemView.getLayoutParams() == null) h.itemView.setLayoutParams(generateDefaultLayoutParams());
                else if (!checkLayoutParams(h.itemView.getLayoutParams())) h.itemView.setLayoutParams(generateLayoutParams(h.itemView.getLayoutParams()));
            }
            h.position = i;
            holders.add(h);
            adapter.onBindViewHolder(h, i);
        }
        for (int i = 0; i < pool.size(); i++) {
            for (ViewHolder h : pool.valueAt(i)) { h.position = -1; removeHolderView(h); }
        }
    }

    @SuppressWarnings("unchecked")
    void onItemChanged(int position) {
        if (syncing || syncAgain || position < 0 || position >= holders.size() || adapter == null
                || adapter.getItemCount() != holders.size()
                || adapter.getItemViewType(position) != holders.get(position).viewType) {
            onDataChanged();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
        requestLayout();
        invalidate();
    }

    private void removeHolderView(ViewHolder h) {
        if (h.itemView.getParent() == this) removeViewInLayout(h.itemView);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        syncIfChanged();
        int padH = getPaddingLeft() + getPaddingRight();
        int maxWidth = 0;
        for (ViewHolder h : holders) {
            View v = h.itemView;
            if (v.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int cw = getChildMeasureSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin, lp.width);
            int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(cw, ch);
            maxWidth = Math.max(maxWidth, v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        computeTops();
        int w = resolveSize(maxWidth + padH, widthSpec);
        int h = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec);
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    private void computeTops() {
        if (tops.length != holders.size()) tops = new int[holders.size()];
        int y = 0;
        for (int i = 0; i < holders.size(); i++) {
            tops[i] = y;
            y += itemHeight(i);
        }
        contentHeight = y;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        syncIfChanged();
        computeTops();
        laidOut = true;
        if (pendingPosition >= 0) {
            int p = pendingPosition;
            pendingPosition = -1;
            scrollToPositionWithOffset(p, pendingOffset);
        } else {
            scrollTo(0, getScrollY());
        }
        attachVisible(true);
        if (!scrolledAfterLayout) {
            scrolledAfterLayout = true;
            // The real list reports a zero scroll after a layout that changed its items.
            post(() -> dispatchScrolled(0, 0));
        }
    }

    /** Attaches the holders whose rows meet the viewport (widened by the layout manager's extra space), detaches the rest. */
    private void attachVisible(boolean inLayout) {
        if (holders.size() != tops.length) return;
        int extra = layout == null ? 0 : Math.max(0, layout.a(new dr(this)));
        int top = getScrollY();
        int bottom = getScrollY() + Math.max(viewportHeight(), 0) + extra;
        int first = -1, last = -2;
        for (int i = 0; i < holders.size(); i++) {
            if (itemBottom(i) > top && itemTop(i) < bottom || (itemHeight(i) == 0 && itemTop(i) >= top && itemTop(i) < bottom)) {
                if (first < 0) first = i;
                last = i;
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            ViewHolder h = findHolderOf(c);
            if (h == null || h.position < first || h.position > last) removeViewInLayout(c);
        }
        int left = getPaddingLeft();
        for (int i = Math.max(first, 0); i <= last; i++) {
            View v = holders.get(i).itemView;
            int index = i - first;
            if (index >= getChildCount() || getChildAt(index) != v) {
                // Children stay in position order, also after holders were re-bound to other positions.
                if (v.getParent() == this) removeViewInLayout(v);
                else if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                addViewInLayout(v, index, v.getLayoutParams(), true);
            }
            if (v.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int ct = getPaddingTop() + tops[i] + lp.topMargin;
            int cl = left + lp.leftMargin;
            v.layout(cl, ct, cl + v.getMeasuredWidth(), ct + v.getMeasuredHeight());
        }
        if (!inLayout) invalidate();
    }

    private ViewHolder findHolderOf(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h;
        return null;
    }

    private int maxScroll() { return Math.max(0, contentHeight - viewportHeight()); }

    /**
     * Scrolls the view itself, clamped to the content height, so getScrollY tracks the offset; the
     * real RecyclerView ignores scrollTo and moves its children, keeping getScrollY at 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (laidOut) attachVisible(false);
        dispatchScrolled(l - oldl, t - oldt);
    }

    private void dispatchScrolled(int dx, int dy) {
        for (dk listener : new ArrayList<>(scrollListeners)) listener.a(this, dx, dy);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        if (!laidOut || isLayoutRequested() && tops.length != holders.size()) {
            pendingPosition = position;
            pendingOffset = offset;
            requestLayout();
            return;
        }
        if (position < 0 || position >= holders.size()) return;
        // Puts the row's top offset pixels below the viewport top, as far as the clamp allows; the
        // real scrollToPosition instead scrolls only as far as needed to show the row.
        scrollTo(0, itemTop(position) - offset);
    }

    @Override
    protected int computeVerticalScrollRange() { return contentHeight; }

    @Override
    protected int computeVerticalScrollOffset() { return getScrollY(); }

    @Override
    protected int computeVerticalScrollExtent() { return viewportHeight(); }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e)) { activeTouchListener = l; return true; }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                dragging = false;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = e.getY();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopNestedScroll();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener == null && e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Events the list handles itself are offered to the touch listeners too (the down was, in onInterceptTouchEvent).
            for (OnItemTouchListener l : touchListeners) {
                if (l.onInterceptTouchEvent(this, e)) { activeTouchListener = l; break; }
            }
        }
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int a = e.getActionMasked();
            if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = e.getY();
                }
                if (dragging) {
                    int dy = (int) (lastY - e.getY());
                    lastY = e.getY();
                    scrollByUser(dy);
                }
                return true;
            }
            // The gesture ends without a fling: the list stops where the finger left it, while the
            // real one keeps scrolling with the finger's velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopNestedScroll();
                return true;
        }
        return false;
    }

    /** A scroll the user made: offered to nested-scrolling parents first, then taken by the list, and the rest reported to them. */
    void scrollByUser(int dy) {
        consumedPair[0] = consumedPair[1] = 0;
        if (dispatchNestedPreScroll(0, dy, consumedPair, offsetPair)) dy -= consumedPair[1];
        int before = getScrollY();
        scrollTo(0, before + dy);
        int consumed = getScrollY() - before;
        dispatchNestedScroll(0, consumed, 0, dy - consumed, offsetPair);
    }

    // ---- layout params ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }
}
