/*
 * Drives AdmobController through adc and reads its callbacks from standard output, which each test
 * swaps for an in-memory buffer. The first test follows a full round: StandardActivity starts
 * PreparingAdActivity and the ad opens and closes. Returning from the preparing screen brings no
 * second ad. Only a return after the process list is emptied brings one. The other tests put unit
 * ids in adc.NO_FILL and check that loading moves on to the next unit, or, with all five empty,
 * that nothing is shown.
 */
package decibel.soundmeter.decibelMeter.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.internal.adc;

import decibel.soundmeter.decibelMeter.standard.StandardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/**
 * Reads AdmobController's callbacks from what it logs to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh buffer, searched as one
     * string by the assertions.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream standardOutput;

    @Before
    public void captureLog() {
        standardOutput = System.out;
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void reset() throws Exception {
        System.setOut(standardOutput);
        // NO_FILL is static and outlives a test, so it is emptied here; otherwise a later test
        // would get no fill for units it never listed.
        adc.NO_FILL.clear();
        // The singleton outlives each test's Application: the next one gets a new controller.
        Field instance = AdmobController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void adShowsAfterThePreparingScreenAndAgainOnlyAfterTheBackground() {
        ActivityController<StandardActivity> screen = Robolectric.buildActivity(StandardActivity.class).setup();
        // One second lets the load posted by adc answer and the screen start PreparingAdActivity.
        idle(1000);
        Intent preparing = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PreparingAdActivity.class.getName(), preparing.getComponent().getClassName());

        // As Android does, the preparing screen stops the one it covers.
        screen.pause().stop();
        ActivityController<PreparingAdActivity> ad = Robolectric.buildActivity(PreparingAdActivity.class, preparing).setup();
        // At 1400 ms the ad has not opened; 200 ms later, 1600 in all, it has and the preparing
        // screen is finishing, so the screen waits somewhere between the two.
        idle(1400);
        assertFalse(log.toString().contains("onAdOpened"));
        idle(200);
        assertTrue(ad.get().isFinishing());
        assertTrue(log.toString().contains("Admob: onAdOpened"));
        assertTrue(log.toString().contains("Admob: onAdClosed"));
        ad.pause().stop().destroy();

        // Coming back from the preparing screen alone must not start another ad.
        screen.restart().resume();
        idle(1000);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        ActivityManager activityManager = (ActivityManager) screen.get().getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes reported, the next pause and resume must bring the preparing
        // screen back.
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        screen.pause().stop();
        screen.restart().resume();
        idle(1000);
        assertEquals(PreparingAdActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextUnitLoadsWhenTheFirstGetsNoFill() {
        adc.NO_FILL.add("YOUR_AD_UNIT_ID_1");
        StandardActivity screen = Robolectric.buildActivity(StandardActivity.class).setup().get();
        idle(1000);
        // 3 is adc's no-fill code; after it the controller is expected to load the next unit id,
        // which fills.
        assertTrue(log.toString().contains("Admob: onAdFailedToLoad = 3"));
        assertEquals(PreparingAdActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAdShowsWhenNoUnitFills() {
        for (int unit = 1; unit <= 5; unit++) {
            adc.NO_FILL.add("YOUR_AD_UNIT_ID_" + unit);
        }
        StandardActivity screen = Robolectric.buildActivity(StandardActivity.class).setup().get();
        // Three seconds leaves room for all five loads to answer one after another.
        idle(3000);
        // split gives one more piece than there are matches, so five failures give a length of 6.
        assertEquals(5, log.toString().split("onAdFailedToLoad").length - 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
