/*
 * Turns a finger stroke over a 3x3 dot grid into a string of dot numbers. Each touch point is
 * mapped to a dot by dotAt, and a dot not yet in the pattern is appended and the view redrawn.
 * When the finger lifts, the listener gets the string. The pattern then stays on screen until the
 * owner calls clearPattern or a new stroke begins. onDraw draws the lines between consecutive
 * dots, then every dot, colouring the dots that are in the pattern.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A 3x3 grid of dots joined by one stroke; the pattern is the dots' numbers 0-8 in stroke order, e.g. "0125". */
public class LockPatternView extends View {
    /** Called when the finger lifts after touching at least one dot. */
    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }

    /**
     * Holds one digit per touched dot; each dot appears at most once, so the length is at most 9.
     */
    private final StringBuilder pattern = new StringBuilder();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF4CAF50);
        // The stroke width is 8 density-independent pixels turned into screen pixels.
        linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.setLength(0);
        invalidate();
    }

    private float center(int index, int size) {
        // Cell centres sit at 1/6, 3/6 and 5/6 of the size; with size 300, index 1 gives 150.
        return size * (2 * index + 1) / 6f;
    }

    /** The dot under the point, or -1 when the point is off every dot. */
    private int dotAt(float x, float y) {
        // Math.max keeps the divisor at least 1 before layout gives the view a size. With width
        // 300, x = 120 gives column 1.
        int col = (int) (x * 3 / Math.max(1, getWidth()));
        int row = (int) (y * 3 / Math.max(1, getHeight()));
        // A point at or past the right or bottom edge gives 3 and so no dot.
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        // In a 300x300 view the radius is 37.5; a touch at (120, 160) is in cell (1, 1) with
        // centre (150, 150), about 31.6 away, so it hits dot 4.
        return Math.hypot(x - center(col, getWidth()), y - center(row, getHeight())) <= radius ? row * 3 + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the old pattern and then, by falling through, also adds the
                // dot under the finger.
                pattern.setLength(0);
                // fall through
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                // indexOf skips dots already in the pattern, so sliding back over a dot adds
                // nothing.
                if (dot >= 0 && pattern.indexOf(String.valueOf(dot)) < 0) {
                    pattern.append(dot);
                    invalidate();
                }
                // Returning true keeps the view receiving the later move and up events of the
                // stroke.
                return true;
            case MotionEvent.ACTION_UP:
                // A stroke that touched no dot reports nothing.
                if (pattern.length() > 0 && listener != null) {
                    listener.onPatternDetected(pattern.toString());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn with 1/20 of the smaller side, smaller than the 1/8 hit radius used by
        // dotAt.
        float radius = Math.min(getWidth(), getHeight()) / 20f;
        for (int i = 1; i < pattern.length(); i++) {
            // Subtracting '0' gives the dot number; a % 3 is its column and a / 3 its row, e.g.
            // dot 5 is column 2, row 1.
            int a = pattern.charAt(i - 1) - '0';
            int b = pattern.charAt(i) - '0';
            canvas.drawLine(center(a % 3, getWidth()), center(a / 3, getHeight()),
                    center(b % 3, getWidth()), center(b / 3, getHeight()), linePaint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(pattern.indexOf(String.valueOf(i)) >= 0 ? 0xFF4CAF50 : 0xFFBDBDBD);
            canvas.drawCircle(center(i % 3, getWidth()), center(i / 3, getHeight()), radius, dotPaint);
        }
    }
}
