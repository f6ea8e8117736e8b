/*
 * Posts a single fixed-named event through EventPoster when called.
 */
package decibel.soundmeter.decibelMeter.events;

import com.a.a.a.k;

public class EnterMainEvents {
    public static void sendEnterMainEvent() {
        EventPoster.post(new k("ENTER_MAIN_EVENT"));
    }

}
