/*
 * Opens the standard screen from the meter's db_standard button and builds StandardActivity from
 * the intent that button starts. It checks that the list has one row per entry of ROWS, each
 * showing its range, definition and danger strings, and that the back button finishes the screen.
 */
package decibel.soundmeter.decibelMeter.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandardTest {
    /**
     * Expected rows in display order; each entry holds the string ids for the db_range, db_define
     * and db_danger views. A row added to the list needs an entry here, since the count is
     * compared too.
     */
    private static final int[][] ROWS = {
            {R.string.standard_one_range, R.string.standard_one_define, R.string.standard_one_danger},
            {R.string.standard_two_range, R.string.standard_two_define, R.string.standard_two_danger},
            {R.string.standard_three_range, R.string.standard_three_define, R.string.standard_three_danger},
            {R.string.standard_four_range, R.string.standard_four_define, R.string.standard_four_danger},
            {R.string.standard_five_range, R.string.standard_five_define, R.string.standard_five_danger},
            {R.string.standard_six_range, R.string.standard_six_define, R.string.standard_six_danger},
            {R.string.standard_seven_range, R.string.standard_seven_define, R.string.standard_seven_danger},
    };

    @Test
    public void standardButtonOpensTheListAndBackClosesIt() {
        MainActivity meter = Robolectric.buildActivity(MainActivity.class).setup().get();
        meter.findViewById(R.id.db_standard).performClick();
        Intent intent = shadowOf(meter).getNextStartedActivity();
        assertEquals(StandardActivity.class.getName(), intent.getComponent().getClassName());

        StandardActivity standard = Robolectric.buildActivity(StandardActivity.class, intent).setup().get();
        ListView list = standard.findViewById(R.id.standard_list);
        // Comparing the count first makes a missing or extra row fail here rather than as an index
        // error in the loop.
        assertEquals(ROWS.length, list.getAdapter().getCount());
        for (int i = 0; i < ROWS.length; i++) {
            // With a null convertView the adapter must build a new row, so each row is checked
            // without the list having been laid out.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(standard.getString(ROWS[i][0]), text(row, R.id.db_range));
            assertEquals(standard.getString(ROWS[i][1]), text(row, R.id.db_define));
            assertEquals(standard.getString(ROWS[i][2]), text(row, R.id.db_danger));
        }

        standard.findViewById(R.id.back).performClick();
        assertTrue(standard.isFinishing());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
