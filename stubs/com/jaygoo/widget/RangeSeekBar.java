package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.csyzmkj.csbrowser.R;

/**
 * Stands in for RangeSeekBar (com.jaygoo.widget, served by no registry here): a single-thumb seek
 * bar between {@code rsb_min} and {@code rsb_max}, snapping to {@code rsb_steps} equal steps when
 * given, that reports its progress to the listener whenever it changes.
 */
public class RangeSeekBar extends View {
    /** The thumb's state; the bar has only the left one. */
    public static final class SeekBar {
        float progress;

        public float getProgress() {
            return progress;
        }
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    private final int steps;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        a.recycle();
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        update(value, false);
    }

    private void update(float value, boolean fromUser) {
        float v = Math.max(min, Math.min(max, value));
        if (steps > 0) {
            float step = (max - min) / steps;
            v = min + Math.round((v - min) / step) * step;
        }
        leftSeekBar.progress = v;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, v, v, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || !isEnabled()) {
            return false;
        }
        float fraction = (event.getX() - getPaddingLeft()) / width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                update(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(min + fraction * (max - min), true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float x = left + (right - left) * (leftSeekBar.progress - min) / (max - min);
        paint.setStrokeWidth(cy / 4f);
        // Track and thumb colours are fixed here, whereas the library reads them from its progress
        // colour attributes.
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFF2F80ED);
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, cy / 2f, paint);
    }
}
