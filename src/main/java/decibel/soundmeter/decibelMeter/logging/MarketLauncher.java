/*
 * Resolves which installed activities handle a market link and picks the one owned by the store
 * package; if none is found, it launches the web address for the same listing instead.
 */
package decibel.soundmeter.decibelMeter.logging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MarketLauncher {

    // Opens the store page in the Play Store app if installed, otherwise in the browser.
    public static void openStorePage(Context context, String packageName) {
        final String market = "https://play.google.com/store/apps/details?id=";
        final String atMarket = "market://details?id=";
        final String playStorePackage = "com.android.vending";

        Intent goMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(atMarket + packageName));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(goMarket, 0);
        boolean found = false;
        for (ResolveInfo resInfo : list) {
            String handlerPackageName = resInfo.activityInfo.applicationInfo.packageName;
            if (handlerPackageName.equals(playStorePackage)) {
                ActivityInfo activityInfo = resInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                goMarket.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the component skips the chooser and targets the store activity directly;
                // NEW_TASK is needed when the context is not an activity.
                goMarket.setComponent(name);
                context.startActivity(goMarket);
                found = true;
                // Stops at the first store-owned handler so only one activity is started.
                break;
            }
        }
        if (!found) {
            // For package abc the fallback is the https details page with id=abc, opened by
            // whatever handles web links.
            Intent jumpIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(market + packageName));
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jumpIntent);
        }
    }
}
