/*
 * Runs the launcher path in Robolectric. The launch intent picks the splash activity, which must
 * finish and start MainActivity. The meter then samples ShadowMicrophone for three seconds, and
 * its reading is checked against 20 * log10 of the amplitude. A second test sends LoadActivity a
 * denied RECORD_AUDIO result and expects it to finish without starting anything.
 */
package decibel.soundmeter.decibelMeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import decibel.soundmeter.decibelMeter.load.LoadActivity;
import decibel.soundmeter.decibelMeter.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as Android does, with RECORD_AUDIO granted and the microphone giving
 * -Damplitude, and prints what the meter screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheMeter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission already granted, the splash is expected to start MainActivity at
        // once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent rather than being named, so the test follows
        // whichever activity the manifest marks as launcher; setup takes it through create, start
        // and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity meter = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Three seconds of main-looper time let the meter's queued sampling run; with the default
        // amplitude of 1000 the expected reading is 20 * log10(1000) = 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        String value = text(meter, R.id.db_value_view);
        System.out.println("Amplitude " + ShadowMicrophone.amplitude + ": " + value + " "
                + text(meter, R.id.db_unit_view) + ", min " + text(meter, R.id.min_db_view)
                + ", max " + text(meter, R.id.max_db_view));
        // The screen shows a whole number, so the reading only has to fall within 1 dB of the
        // computed level.
        assertEquals(20 * Math.log10(ShadowMicrophone.amplitude), Integer.parseInt(value), 1);
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        ActivityController<LoadActivity> splash = Robolectric.buildActivity(LoadActivity.class).setup();
        // The denial below is sent back with this same request code.
        assertEquals(100, shadowOf(splash.get()).getLastRequestedPermission().requestCode);
        // Drains the prompt's intent so that the final assertNull sees only activities started
        // after the denial.
        shadowOf(splash.get()).getNextStartedActivity(); // the permission prompt
        splash.get().onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
