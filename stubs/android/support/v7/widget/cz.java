package android.support.v7.widget;

/** Stand-in for RecyclerView.ItemAnimator: keeps the durations; this list shows changes without animating. */
public class cz {
    private long addDuration = 120, changeDuration = 250;

    /** setAddDuration */
    public void a(long duration) { addDuration = duration; }

    public long getAddDuration() { return addDuration; }

    public long getChangeDuration() { return changeDuration; }
}
