/*
 * Forwards each given event to one call on an imported library.
 */
package decibel.soundmeter.decibelMeter.events;

import com.a.a.a.k;

public class EventPoster {
    public static void post(k event) {
        com.a.a.a.a_2.c().a(event);
    }
}
