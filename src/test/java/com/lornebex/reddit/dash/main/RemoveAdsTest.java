/*
 * Exercises the drawer's remove-ads item against InAppBilling. A click starts a purchase that does
 * not complete, so the item and the ad banner both stay. A purchase already owned hides both. The
 * banner is read from a SubscriptionActivity built from the intent Navigator.openSubscriptions
 * starts, and drawerRow finds drawer items by their numeric identifier.
 */
package com.lornebex.reddit.dash.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBilling;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseActivity;
import com.lornebex.reddit.dash.subscription.SubscriptionActivity;
import com.lornebex.reddit.dash.support.AppTest;
import com.lornebex.reddit.dash.support.Drawer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** "Remove ads" from the drawer, against the billing stand-in, and the ad banner it governs. */
public class RemoveAdsTest extends AppTest {

    /**
     * Drawer identifier of the remove-ads item, used both to click it and to look up its row.
     */
    private static final long REMOVE_ADS = 7000L;

    @Test
    public void removeAdsRunsThePurchaseWhichIsNotCompletedSoAdsStay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawer(activity);

        Drawer.click(activity, REMOVE_ADS);
        // The drawer closes 50 ms after a click, at whichever frame brings the clock there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse("the drawer closed", activity.navigationDrawer.d());
        // The drawer is reopened so that drawerRow reads rows that are laid out again after the
        // purchase attempt.
        openDrawer(activity);

        assertNotNull("the item stays in the drawer", drawerRow(activity, REMOVE_ADS));
        assertEquals(View.VISIBLE, adBannerOfASubredditScreen(activity).getVisibility());
    }

    @Test
    public void anExistingPurchaseHidesTheItemAndTheBanner() {
        // The SKU is marked owned before the activity is built, so the purchase state is already
        // there when the screen starts.
        InAppBilling.setOwnedForTest(BaseActivity.SKU_REMOVE_ADS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawer(activity);

        assertNull(drawerRow(activity, REMOVE_ADS));
        // Only the remove-ads row disappears; the row with identifier 8000 is still present.
        assertNotNull("settings is still there", drawerRow(activity, 8000L));
        assertEquals(View.GONE, adBannerOfASubredditScreen(activity).getVisibility());
    }

    /** Opens r/pics the way the app does and returns that screen's ad banner. */
    private static View adBannerOfASubredditScreen(Activity from) {
        // Opening through Navigator checks that the app routes this to SubscriptionActivity, not
        // only the banner's state.
        Navigator.openSubscriptions(from, "pics");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        // Settling lets the new screen finish its setup before the banner's visibility is read.
        settle();
        return screen.findViewById(R.id.adView);
    }

    private static void openDrawer(MainActivity activity) {
        Drawer.open(activity);
        assertTrue("the drawer opened", activity.navigationDrawer.d());
    }

    /** The shown drawer row of the item with this identifier, or null. */
    private static View drawerRow(Activity activity, long identifier) {
        return Drawer.row(activity.getWindow().getDecorView(), identifier);
    }
}
