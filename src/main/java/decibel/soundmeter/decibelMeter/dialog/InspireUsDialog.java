/*
 * Shows a two-button dialog from a fixed layout and routes each button to an optional callback.
 * The host sets the ok or cancel listener; either tap runs its listener, if one is set, and then
 * dismisses the dialog, so the callback always fires before dismissal.
 */
package decibel.soundmeter.decibelMeter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.logging.CrashReporter;

public class InspireUsDialog extends Dialog implements View.OnClickListener {
    private OkListener okListener;
    private CancelListener cancelListener;

    public InspireUsDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        // Layout and click wiring happen in the constructor, so listeners may be set at any point
        // before a button is tapped.
        initViews();
    }

    public interface OkListener {
        void onOk();
    }

    public interface CancelListener {
        void onCancel();
    }

    private void initViews() {
        super.setContentView(R.layout.dialog_inspire_us);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOkListener(OkListener listener) {
        this.okListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // A failure while dismissing is passed to CrashReporter instead of being thrown,
                // so it never escapes the click handler.
                try {
                    this.dismiss();
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
                break;
            case R.id.ok:
                if (okListener != null) {
                    okListener.onOk();
                }
                try {
                    this.dismiss();
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
                break;
        }
    }

}
