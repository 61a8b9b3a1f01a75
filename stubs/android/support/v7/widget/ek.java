/*
 * The flag is only stored here, unlike SimpleItemAnimator, because no change animation ever reads
 * it.
 */
package android.support.v7.widget;

/** Stand-in for SimpleItemAnimator. */
public class ek extends cz {
    private boolean supportsChangeAnimations = true;

    /** setSupportsChangeAnimations */
    public void a(boolean supports) { supportsChangeAnimations = supports; }

    public boolean getSupportsChangeAnimations() { return supportsChangeAnimations; }
}
