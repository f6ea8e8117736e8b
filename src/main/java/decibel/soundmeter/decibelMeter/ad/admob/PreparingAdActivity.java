/*
 * Shows the preparing-ad layout as a short holding screen, started by AdmobController when an ad
 * is ready. After 1500 ms it closes itself and asks the controller to show the loaded ads. The
 * back button does nothing, so the wait cannot be skipped.
 */
package decibel.soundmeter.decibelMeter.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import decibel.soundmeter.decibelMeter.R;

public class PreparingAdActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PreparingAdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preparing_ad);
        if (getIntent() == null) {
            finish();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finishing first lets this screen close before the ad is shown.
                    finish();
                    AdmobController.getInstance().show();
                }
            }, 1500);
        }
    }

    @Override
    public void onBackPressed() {
        // disable back button
    }
}
