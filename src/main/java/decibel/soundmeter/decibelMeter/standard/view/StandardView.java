/*
 * Callbacks the presenter uses to show rows, close the screen and read string resources.
 */
package decibel.soundmeter.decibelMeter.standard.view;

import android.content.Context;

import decibel.soundmeter.decibelMeter.standard.model.StandardItem;

import java.util.List;

public interface StandardView {

    void showItems(List<StandardItem> items);

    void closeScreen();

    Context getContext();
}
