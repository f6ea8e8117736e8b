/*
 * Lets the permission presenter reach and steer its hosting launch screen.
 */
package decibel.soundmeter.decibelMeter.load.view;

import android.app.Activity;

public interface LoadView {
    Activity getActivity();

    void openMainScreen();

    void closeScreen();
}
