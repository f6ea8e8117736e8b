/*
 * Draws one stroked circle as the gauge border, pulled in from the view's edge so the triangle
 * markers and their margin fit outside it.
 */
package decibel.soundmeter.decibelMeter.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import decibel.soundmeter.decibelMeter.R;

public class BorderView extends View {
    private Paint paint;
    private int borderWidth;
    private int triangleWidth;
    private int triangleMargin;

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        int borderColor = ContextCompat.getColor(getContext(), R.color.sound_meter_border_color);

        borderWidth = getResources().getDimensionPixelSize(R.dimen.sound_meter_border_width);
        triangleWidth = getResources().getDimensionPixelSize(R.dimen.sound_meter_triangle_width);
        triangleMargin = getResources().getDimensionPixelSize(R.dimen.sound_meter_triangle_margin);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        // cy is taken from the width as well, so the circle is centred within the top square of
        // the view.
        int cy = getWidth() / 2;
        // Half the stroke is subtracted because the stroke straddles the radius; e.g. width 300,
        // stroke 4, triangle 10, margin 6 gives 150-2-10-6 = 132.
        int radius = cx - (borderWidth / 2) - triangleWidth - triangleMargin;

        canvas.drawCircle(cx, cy, radius, paint);
    }
}
