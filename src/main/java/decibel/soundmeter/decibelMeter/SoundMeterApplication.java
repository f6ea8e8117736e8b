/*
 * On process start, stores the application as a static instance, starts the c SDK with a new a_2,
 * and registers five interstitial ad units with AdmobController.
 */
package decibel.soundmeter.decibelMeter;

import a.a.a.a.c;

import android.app.Application;
import android.content.Context;

import com.a.a.a_2;

import decibel.soundmeter.decibelMeter.ad.admob.AdmobController;

public class SoundMeterApplication extends Application {
    private static SoundMeterApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate, because instance is set only in
        // init.
        return instance.getApplicationContext();
    }

    private void init() {
        // Set first so that getContext already works while the SDK and ads are set up.
        instance = this;
        initSdk();
        initAds();
    }

    private void initSdk() {
        c.a(this, new a_2());
    }

    private void initAds() {
        // init must come before addAdUnit, which builds each unit from the appContext that init
        // stores.
        AdmobController.getInstance()
                .init(this)
                .addAdUnit("YOUR_AD_UNIT_ID_1")
                .addAdUnit("YOUR_AD_UNIT_ID_2")
                .addAdUnit("YOUR_AD_UNIT_ID_3")
                .addAdUnit("YOUR_AD_UNIT_ID_4")
                .addAdUnit("YOUR_AD_UNIT_ID_5");
    }
}
