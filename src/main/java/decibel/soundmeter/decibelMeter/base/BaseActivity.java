/*
 * Runs initViews and then initData once, right after super.onCreate, so subclasses can use their
 * views while loading data.
 */
package decibel.soundmeter.decibelMeter.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();
}
