/*
 * Reads and writes integer settings in one private preferences file opened from the application
 * context.
 */
package decibel.soundmeter.decibelMeter.logging;

import android.content.Context;
import android.content.SharedPreferences;

import decibel.soundmeter.decibelMeter.SoundMeterApplication;

public class SettingsStore {
    private static final String SOUND_METER_PREFERENCES = "SOUND_METER_PREFERENCE";

    private SharedPreferences preferences;

    public SettingsStore() {
        preferences = SoundMeterApplication.getContext()
                .getSharedPreferences(SOUND_METER_PREFERENCES, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, so the value is persisted when putInt
        // returns.
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
