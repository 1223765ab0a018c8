/*
 * Drives the Discover screen through AppRunner and checks what the People Nearby entry opens as
 * location conditions change. Robolectric shadows change the location permission, the location
 * service state and the GPS system feature between taps. A profile header is expected in every
 * case, and People Nearby leads to one of two intro modes, or to the nearby screen itself once
 * both permission and location are on. Without the GPS feature the entry is not listed.
 */
package org.telegram.hulugram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.telegram.ui.StartTest.top;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionIntroActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PeopleNearbyActivity;

import java.util.List;

import stubs.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Starts the app, opens Discover and waits 500 ms so pending UI work finishes before the
     * caller reads the screen.
     */
    private static LaunchActivity openDiscover() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        AppRunner.tapText(activity, "Discover");
        AppRunner.settle(500);
        return activity;
    }

    @Test
    public void profileHeaderAndPeopleNearbyFollowingPermissionAndLocation() throws Exception {
        LaunchActivity activity = openDiscover();
        assertTrue(AppRunner.visibleTexts(activity).containsAll(List.of("Alex Morgan", "+15550100", "People Nearby")));

        AppRunner.tapText(activity, "People Nearby");
        // No location permission has been granted yet, so the intro screen must open in its
        // location-access mode.
        assertEquals(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ACCESS, ((ActionIntroActivity) top(activity)).getCurrentType());
        // Going back returns to Discover, so each later tap starts from the same screen.
        activity.onBackPressed();

        // With permission granted but the location service switched off, the intro screen is
        // expected to switch to its location-enabled mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(false);
        AppRunner.tapText(activity, "People Nearby");
        assertEquals(ActionIntroActivity.ACTION_TYPE_NEARBY_LOCATION_ENABLED, ((ActionIntroActivity) top(activity)).getCurrentType());
        activity.onBackPressed();

        // With both permission and location on, no intro screen is shown and the nearby list opens
        // directly.
        shadowOf(locationManager).setLocationEnabled(true);
        AppRunner.tapText(activity, "People Nearby");
        assertTrue(top(activity) instanceof PeopleNearbyActivity);
    }

    @Test
    public void withoutGpsPeopleNearbyIsNotListed() throws Exception {
        LaunchActivity activity = AppRunner.start(false);
        // The GPS feature is turned off before Discover is opened, so the entry list is built
        // without it. The header text checked below shows the screen did render.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, false);
        AppRunner.tapText(activity, "Discover");
        assertFalse(AppRunner.visibleTexts(activity).contains("People Nearby"));
        assertTrue(AppRunner.visibleTexts(activity).contains("Alex Morgan"));
    }
}
