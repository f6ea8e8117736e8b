/*
 * Decides whether the launch screen moves on, based on the record-audio permission. It either
 * moves on at once or issues a request whose answer arrives later through onPermissionResult.
 */
package decibel.soundmeter.decibelMeter.load.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import decibel.soundmeter.decibelMeter.load.view.LoadView;

public class PermissionPresenter {
    private LoadView view;

    public PermissionPresenter(LoadView view) {
        this.view = view;
    }

    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(view.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 must match the check in onPermissionResult, or the answer is
            // ignored.
            ActivityCompat.requestPermissions(view.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        } else {
            view.openMainScreen();
            view.closeScreen();
        }
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty result means the request was cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                view.openMainScreen();
                view.closeScreen();
            } else {
                // A denial or cancelled request closes the launch screen without opening the main
                // one.
                view.closeScreen();
            }
        }
    }
}
