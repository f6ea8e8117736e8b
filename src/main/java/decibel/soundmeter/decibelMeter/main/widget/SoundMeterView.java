/*
 * Draws the circular gauge: 100 tick marks from -235° clockwise to about 55°, leaving a gap at the
 * bottom, with those below the level in the selected colour, a needle coloured by its angle, and
 * after the intro two triangle markers at the highest and lowest angles drawn. Levels come from
 * NoiseLevel.level, clamped to 0..120 and mapped linearly onto the 290° sweep. animateIn must run
 * first; animateLevel does nothing until its end listener sets animationDone. Animators write
 * animatedLevel and invalidate, and onDraw turns it into angles and updates the marker fields.
 */
package decibel.soundmeter.decibelMeter.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.main.audio.NoiseLevel;

public class SoundMeterView extends View {
    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int borderWidth;
    private int graduationLength;
    private int graduationMargin;
    private int triangleWidth;
    private int triangleMargin;
    private int graduationStartX;
    private int graduationEndX;
    private int indicatorStartX;
    private int indicatorEndX;
    private float sweepAngle;
    private float startLevel;
    private float currentAngle;
    private float maxAngle;
    private float minAngle;
    private float maxLevel;

    private boolean animationDone;
    private Paint normalPaint;
    private Paint selectedPaint;
    private Paint indicatorPaint;
    private Paint bitmapPaint;
    private Bitmap triangleBitmap;
    private int bitmapX;
    private int bitmapY;
    private float animatedLevel;

    public SoundMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        int normalColor = ContextCompat.getColor(getContext(), R.color.sound_meter_graduation_normal_color);
        int selectedColor = ContextCompat.getColor(getContext(), R.color.sound_meter_graduation_selected_color);

        int graduationWidth = getResources()
                .getDimensionPixelSize(R.dimen.sound_meter_graduation_width);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(normalColor);
        normalPaint.setStrokeWidth(graduationWidth);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStrokeWidth(graduationWidth);

        int indicatorWidth = getResources()
                .getDimensionPixelSize(R.dimen.sound_meter_indicator_width);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeWidth(indicatorWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        // Drawing is centred on these dimension values, not on the measured view size.
        width = getResources().getDimensionPixelSize(R.dimen.sound_meter_width);
        height = getResources().getDimensionPixelSize(R.dimen.sound_meter_height);

        centerX = width / 2;
        centerY = height / 2;
        borderWidth = getResources().getDimensionPixelSize(R.dimen.sound_meter_border_width);
        graduationLength = getResources()
                .getDimensionPixelSize(R.dimen.sound_meter_graduation_length);

        graduationMargin = getResources()
                .getDimensionPixelSize(R.dimen.sound_meter_graduation_margin);

        triangleWidth = getResources().getDimensionPixelSize(R.dimen.sound_meter_triangle_width);
        triangleMargin = getResources().getDimensionPixelSize(R.dimen.sound_meter_triangle_margin);

        triangleBitmap = ((BitmapDrawable) ContextCompat
                .getDrawable(getContext(), R.mipmap.sound_meter_triangle)).getBitmap();

        // Ticks end just inside the border, after the triangle, its margin, the border and the
        // tick margin, and start graduationLength further in; the needle starts at the same inner
        // point and runs out to where the triangle begins.
        graduationStartX = width - triangleWidth - triangleMargin - borderWidth - graduationMargin
                - graduationLength;

        graduationEndX = width - triangleWidth - triangleMargin - borderWidth - graduationMargin;

        indicatorStartX = width - triangleWidth - triangleMargin - borderWidth - graduationMargin
                - graduationLength;
        indicatorEndX = width - triangleWidth;

        // The triangle sits flush with the right edge, vertically centred, so rotating the canvas
        // about the centre moves it round the rim.
        bitmapX = width - triangleBitmap.getWidth();
        bitmapY = centerY - (triangleBitmap.getHeight() / 2);

        sweepAngle = 290f;
        maxLevel = 120f;
        // Min starts at the top of the sweep and max at the bottom, so the first angle compared
        // replaces both.
        minAngle = 55f;
        maxAngle = -235f;
    }

    /**
     * Picks one of 13 fixed colours by angle band; e.g. -180 lies in [-193.75, -168.75) and gets
     * the third colour, and any angle at or above 41.25 gets the last.
     */
    public int getColorForAngle(float angle) {
        int color;

        if (angle < -221.25) {
            color = 0xFF009AD6;
        } else if (angle < -193.75 && angle >= -221.25) {
            color = 0xFF12AFB4;
        } else if (angle < -168.75 && angle >= -193.75) {
            color = 0xFF24C390;
        } else if (angle < -146.25 && angle >= -168.75) {
            color = 0xFF33D473;
        } else if (angle < -123.75 && angle >= -146.25) {
            color = 0xFF48DE59;
        } else if (angle < -101.25 && angle >= -123.75) {
            color = 0xFF6DDC46;
        } else if (angle < -78.75 && angle >= -101.25) {
            color = 0xFF91D933;
        } else if (angle < -56.25 && angle >= -78.75) {
            color = 0xFFB5D821;
        } else if (angle < -33.75 && angle >= -56.25) {
            color = 0xFFD2C917;
        } else if (angle < -11.25 && angle >= -33.75) {
            color = 0xFFDFA620;
        } else if (angle < 13.75 && angle >= -11.25) {
            color = 0xFFEA8129;
        } else if (angle < 41.25 && angle >= 13.75) {
            color = 0xFFFA5736;
        } else {
            color = 0xFFCF4036;
        }

        return color;
    }

    public void animateIn() {
        // Negative levels become 0 and levels above maxLevel become 120, so the needle stays on
        // the sweep.
        float fromLevel = NoiseLevel.level < 0f ? 0f : NoiseLevel.level;
        float toLevel = fromLevel > maxLevel ? maxLevel : fromLevel;

        // Sweeps the needle up from 0 over 400 ms; each frame stores animatedLevel and invalidate
        // triggers onDraw.
        ValueAnimator animator = ValueAnimator.ofFloat(0, toLevel);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedLevel = (float) valueAnimator.getAnimatedValue();

                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Takes the current level, clamped to 0..120, and the angle last drawn seeds the
                // min/max markers.
                startLevel = Math.min(Math.max(NoiseLevel.level, 0f), maxLevel);

                if (currentAngle > maxAngle) {
                    maxAngle = currentAngle;
                }

                if (currentAngle < minAngle) {
                    minAngle = currentAngle;
                }

                // This flag enables animateLevel and the min/max markers in onDraw.
                animationDone = true;
            }
        });

        animator.setDuration(400);
        animator.start();
    }

    public void animateLevel() {
        // Calls made before the intro ends are dropped.
        if (animationDone) {
            float toLevel = NoiseLevel.level < 0f ? 0f : NoiseLevel.level;
            toLevel = toLevel > maxLevel ? maxLevel : toLevel;

            // Starts from startLevel, which each end listener resets to the level read at that
            // moment, so the needle moves from the last settled reading.
            ValueAnimator animator = ValueAnimator.ofFloat(startLevel, toLevel);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    animatedLevel = (float) valueAnimator.getAnimatedValue();

                    invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    startLevel = Math.min(Math.max(NoiseLevel.level, 0f), maxLevel);
                }
            });

            animator.setDuration(20);
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int graduationCount = 100;
        // 100 ticks 2.935° apart put the last one at -235 + 99 × 2.935 ≈ 55.6°, just past the
        // sweep end.
        float angleIncrement = 2.935f;
        // E.g. level 60 of 120 gives -235 + 0.5 × 290 = -90, pointing straight up; level 0 gives
        // -235 and 120 gives 55.
        float currentLevelAngle = -235f + ((animatedLevel / maxLevel) * sweepAngle);
        float currentGraduationAngle = -235f;

        for (int i = 0; i < graduationCount; i++) {
            canvas.save();
            canvas.rotate(currentGraduationAngle, centerX, centerY);

            // Only ticks strictly below the needle angle are lit, so at level 0 none are.
            if (currentGraduationAngle < currentLevelAngle) {
                canvas.drawLine(
                        graduationStartX,
                        centerY,
                        graduationEndX,
                        centerY,
                        selectedPaint
                );
            } else {
                canvas.drawLine(
                        graduationStartX,
                        centerY,
                        graduationEndX,
                        centerY,
                        normalPaint
                );
            }

            canvas.restore();

            currentGraduationAngle += angleIncrement;
        }

        indicatorPaint.setColor(getColorForAngle(currentLevelAngle));

        canvas.save();
        canvas.rotate(currentLevelAngle, centerX, centerY);

        canvas.drawLine(
                indicatorStartX,
                centerY,
                indicatorEndX,
                centerY,
                indicatorPaint
        );

        canvas.restore();

        // Markers update only after the intro, so the sweep up from 0 does not pull the minimum to
        // the bottom of the gauge.
        if (animationDone) {
            if (currentLevelAngle > maxAngle) {
                maxAngle = currentLevelAngle;
            }

            if (currentLevelAngle < minAngle) {
                minAngle = currentLevelAngle;
            }

            canvas.save();
            canvas.rotate(maxAngle, centerX, centerY);

            canvas.drawBitmap(triangleBitmap, bitmapX, bitmapY, bitmapPaint);

            canvas.restore();

            canvas.save();
            canvas.rotate(minAngle, centerX, centerY);

            canvas.drawBitmap(triangleBitmap, bitmapX, bitmapY, bitmapPaint);

            canvas.restore();
        }

        // The angle drawn last is kept so animateIn's end listener can seed the markers from it.
        currentAngle = currentLevelAngle;
    }
}
