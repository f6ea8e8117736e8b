/*
 * Launch screen that hands the record-audio permission check to a presenter and carries out what
 * it decides. It supplies itself as the activity, opens the main screen and finishes when told to.
 */
package decibel.soundmeter.decibelMeter.load;

import android.app.Activity;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.base.BaseActivity;
import decibel.soundmeter.decibelMeter.load.presenter.PermissionPresenter;
import decibel.soundmeter.decibelMeter.load.view.LoadView;
import decibel.soundmeter.decibelMeter.main.MainActivity;

public class LoadActivity extends BaseActivity implements LoadView {

    private PermissionPresenter presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_load);
    }

    @Override
    protected void initData() {
        presenter = new PermissionPresenter(this);
        // If the permission is already held, this opens the main screen and finishes without
        // waiting for any result.
        presenter.requestPermission();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void openMainScreen() {
        MainActivity.start(this);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every result unfiltered; the presenter ignores request codes other than its
        // own.
        presenter.onPermissionResult(requestCode, permissions, grantResults);
    }

}
