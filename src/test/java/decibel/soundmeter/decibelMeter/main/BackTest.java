/*
 * Checks MainActivity's back handling. A first press shows a toast, and a second press within
 * three seconds closes the meter. On the second entry to the meter, back instead shows
 * InspireUsDialog: its ok opens the store page and its cancel closes the meter. Entries are
 * counted across activity instances, which is why secondEntry runs one meter through its whole
 * lifecycle first. The last test registers a resolver for the market link and expects
 * MarketLauncher to send the intent to that package rather than to the web page.
 */
package decibel.soundmeter.decibelMeter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.dialog.InspireUsDialog;
import decibel.soundmeter.decibelMeter.logging.MarketLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's classes are instrumented so that their System.currentTimeMillis follows the looper's
 * clock, which is set to a wall-clock time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "decibel.soundmeter.decibelMeter")
public class BackTest {

    @Before
    public void setWallClock() {
        // A fixed starting time. Because the looper's clock drives the app's
        // System.currentTimeMillis, the app's clock moves by exactly what idleFor adds, so presses
        // land on a known side of the three-second window.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
    }

    @Test
    public void secondBackPressWithinThreeSecondsCloses() {
        MainActivity meter = Robolectric.buildActivity(MainActivity.class).setup().get();

        meter.onBackPressed();
        assertEquals(meter.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(meter.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds after the first press the window has passed, so this press only opens a new
        // window.
        meter.onBackPressed();
        assertFalse(meter.isFinishing());
        // 2900 ms is inside the three-second window opened by the previous press, so this press
        // closes the meter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        meter.onBackPressed();
        assertTrue(meter.isFinishing());
    }

    @Test
    public void okOnTheSecondEntryOpensTheStorePageAndCountsAnEntry() {
        // On the second entry, back is expected to show the dialog instead of the toast.
        MainActivity meter = secondEntry();
        meter.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InspireUsDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        // No resolver is registered for the market link here, so the store page is expected to
        // open as the https link.
        Intent store = shadowOf(meter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + meter.getPackageName()),
                store.getData());

        // Now the third entry: back asks no more.
        meter.onBackPressed();
        assertEquals(meter.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOnTheSecondEntryClosesTheMeter() {
        MainActivity meter = secondEntry();
        meter.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel finishes the meter at once, with no second back press.
        assertTrue(meter.isFinishing());
    }

    @Test
    public void storePageOpensInThePlayStoreWhenItHandlesTheMarketLink() {
        MainActivity meter = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri market = Uri.parse("market://details?id=" + meter.getPackageName());
        // A bare ResolveInfo naming com.android.vending is enough for Robolectric's package
        // manager to report the market intent as handled.
        ResolveInfo playStore = new ResolveInfo();
        playStore.activityInfo = new ActivityInfo();
        playStore.activityInfo.name = "StoreActivity";
        playStore.activityInfo.applicationInfo = new ApplicationInfo();
        playStore.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(meter.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, market), playStore);

        MarketLauncher.openStorePage(meter, meter.getPackageName());
        Intent store = shadowOf(meter).getNextStartedActivity();
        assertEquals(market, store.getData());
        // The intent names the Play Store package as its component, so Android starts that app
        // directly rather than asking the user to pick one.
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }

    private static MainActivity secondEntry() {
        // The first meter goes through create to destroy, so the one returned is the second entry.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
