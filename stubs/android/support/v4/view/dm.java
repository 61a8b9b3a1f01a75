package android.support.v4.view;

/** Stand-in for ViewPager.OnPageChangeListener (add it with ViewPager.addOnPageChangeListener). */
public interface dm {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
