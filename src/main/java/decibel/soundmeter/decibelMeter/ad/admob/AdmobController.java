/*
 * Runs a waterfall of interstitial ad units kept in registration order. A preload round requests
 * the first unit, and each load failure requests the next one in the queue. Activity lifecycle
 * callbacks track the started activity and decide whether the app truly left the foreground. Ad
 * listener callbacks update the open and showing flags and trigger reloads. A ready ad is shown
 * through PreparingAdActivity, which calls show after its delay.
 */
package decibel.soundmeter.decibelMeter.ad.admob;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.h;

import decibel.soundmeter.decibelMeter.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdmobController {
    private static AdmobController instance;
    private Context appContext;
    private Activity currentActivity;
    /**
     * The first list holds every unit added by addAdUnit. The second is the queue of units not yet
     * tried in the current preload round.
     */
    private List<h> interstitialAds = new ArrayList<>();
    private List<h> pendingAds = new ArrayList<>();

    /**
     * Stays true after init until the first activity stop. Each stop then recomputes it, and
     * leaving the app through an ad clears it.
     */
    private boolean enableShow = false;
    /**
     * Set on the first ad open and never reset here. After that, showIfReady needs enableShow to
     * be true.
     */
    private boolean adOpened = false;
    private boolean adShowing = false;
    private boolean skipNextShow = false;

    private AdmobController() {

    }

    /**
     * Lazily creates the single shared controller. The method is synchronized so that concurrent
     * first calls cannot make two.
     */
    public static synchronized AdmobController getInstance() {
        if (instance == null) {
            instance = new AdmobController();
        }
        return instance;
    }

    /**
     * Returns false if any unit is loading, or, unless forced, if any unit is loaded. Otherwise it
     * refills the queue with all units and requests the head. With five units, unit 1 is requested
     * and units 2 to 5 wait for loadNext. At least one unit must be registered, or remove(0)
     * throws.
     */
    private boolean preLoad(boolean force) {
        if (isLoading()) {
            Logger.log("Admob: isLoading, preLoad=false");
            return false;
        }

        if (!force) {
            for (h interstitialAd : interstitialAds) {
                if (interstitialAd.a()) {
                    Logger.log("Admob: isLoaded, preLoad=false");
                    return false;
                }
            }
        }

        pendingAds.clear();
        pendingAds.addAll(interstitialAds);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        h interstitialAd = pendingAds.remove(0);
        interstitialAd.a(adRequestBuilder.a());
        Logger.log("Admob: preLoad=true");
        return true;
    }

    private boolean isLoading() {
        boolean isLoading = false;
        for (h interstitialAd : interstitialAds) {
            isLoading = interstitialAd.b() || isLoading;
        }

        Logger.log("Admob: isLoading = " + isLoading);
        return isLoading;
    }

    private boolean isLoaded() {
        boolean isLoaded = false;
        for (h interstitialAd : interstitialAds) {
            isLoaded = interstitialAd.a() || isLoaded;
        }

        Logger.log("Admob: isLoaded = " + isLoaded);
        return isLoaded;
    }

    /**
     * The flag is raised before the launch. The later onActivityStarted for PreparingAdActivity,
     * and any onAdLoaded, then cannot start a second copy while one is pending.
     */
    private void showIfReady() {
        if ((enableShow || !adOpened)
                && !adShowing
                && isLoaded()
                && currentActivity != null
                && !currentActivity.isFinishing()) {
            adShowing = true;
            PreparingAdActivity.start(currentActivity);
        }
    }

    /**
     * Calls c() on every unit whose a() is true, so more than one loaded unit means more than one
     * show request.
     */
    private boolean showAds() {
        boolean isShow = false;
        for (h interstitialAd : interstitialAds) {
            if (interstitialAd.a()) {
                interstitialAd.c();
                isShow = true;
            }
        }
        Logger.log("Admob: showAmob, " + isShow);
        return isShow;
    }

    /**
     * An empty queue means every unit in the round failed, and nothing more is requested until the
     * next preLoad.
     */
    private void loadNext() {
        Logger.log("Admob: loadNext");
        if (!pendingAds.isEmpty()) {
            h interstitialAd = pendingAds.remove(0);
            interstitialAd.a(new AdRequest.Builder().a());
        }
    }

    /**
     * Returns true only if a process with this app's process name has foreground importance. A
     * null or empty process list counts as background.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null && !procInfos.isEmpty()) {
            // name of this app's process
            final String packageName = appContext.getApplicationInfo().processName;
            for (final ActivityManager.RunningAppProcessInfo info : procInfos) {
                // check if the process is in foreground
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // compare the process with current
                    if (info.processName.equals(packageName)) {
                        // if is foregrounded context then return true
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public AdmobController init(Application application) {
        enableShow = true;
        appContext = application.getApplicationContext();

        // Uses the delayed start to pick the current activity, then loads and shows. Each stop
        // decides whether the next start may show an ad.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(final Activity activity) {
                // The one-second delay lets this run after the previous activity's
                // onActivityStopped, which would otherwise null currentActivity right after it is
                // set. The activity is checked again because it may finish during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !activity.isFinishing()) {
                            Logger.log("AdmobController: onActivityStarted");
                            currentActivity = activity;
                            preLoad(false);
                            showIfReady();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                currentActivity = null;
                // When the app moves between its own activities, the app is still in the
                // foreground, so this is false. When the user leaves the app, it is true and the
                // next started activity may show an ad.
                enableShow = !isAppInForeground() && !skipNextShow;
                skipNextShow = false;
                Logger.log("AdmobController: onActivityStopped, enableShow=" + enableShow);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        return this;
    }

    public AdmobController addAdUnit(String adUnit) {
        h interstitialAd = new h(appContext);
        interstitialAd.a(adUnit);
        // Each unit gets its own listener that updates the controller's shared flags and queue.
        interstitialAd.a(new AdListener() {
            @Override
            public void a(int i) {
                Logger.log("Admob: onAdFailedToLoad = " + i);
                // Callback logged as onAdFailedToLoad, which falls through to the next queued
                // unit.
                loadNext();
            }

            @Override
            public void a() {
                Logger.log("Admob: onAdClosed");
                adShowing = false;
                // Forced so that a new load starts even if another unit still reports loaded.
                preLoad(true);
            }

            @Override
            public void b() {
                Logger.log("Admob: onAdLeftApplication");
                // Callback logged as onAdLeftApplication, which stops returning to the app from
                // triggering another ad.
                enableShow = false;
            }

            @Override
            public void c() {
                Logger.log("Admob: onAdOpened");
                adOpened = true;
                adShowing = true;
            }

            @Override
            public void d() {
                Logger.log("Admob: onAdLoaded");
                // The first successful load ends the round, so the remaining units are not
                // requested.
                pendingAds.clear();
                showIfReady();
            }
        });
        interstitialAds.add(interstitialAd);
        return this;
    }

    public void show() {
        showAds();
    }
}
