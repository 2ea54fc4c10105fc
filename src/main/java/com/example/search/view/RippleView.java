/*
 * Tracks where each touch starts and, on a click, or on a long press when a ripple long-click
 * listener is set, grows a circle from that point until it covers the whole view, then clears it
 * and calls the matching listener. The animator's update callback and dispatchDraw share the
 * radius field: the callback writes it and invalidates, and dispatchDraw reads it and paints the
 * circle over the children.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that spreads a ripple from the touch point when it is clicked or long-pressed, and
 * reports the click to its listener once the ripple has spread.
 */
public class RippleView extends FrameLayout {
    private static final int RIPPLE_DURATION = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    private float radius;
    private OnRippleClickListener clickListener;
    private OnRippleClickListener longClickListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x40000000);
        setWillNotDraw(false);
        // Without being clickable, super.onTouchEvent would not turn a tap into performClick, so
        // no ripple would start.
        setClickable(true);
    }

    public void setOnRippleClickListener(OnRippleClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnRippleLongClickListener(OnRippleClickListener listener) {
        this.longClickListener = listener;
        // Passing null turns long-press detection off again, so the view then reacts only to plain
        // clicks.
        setLongClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The superclass call still runs any OnClickListener set the usual way; its result is
        // ignored and the click always counts as handled.
        super.performClick();
        ripple(clickListener);
        return true;
    }

    @Override
    public boolean performLongClick() {
        if (longClickListener == null) {
            return super.performLongClick();
        }
        ripple(longClickListener);
        return true;
    }

    private void ripple(final OnRippleClickListener listener) {
        // The end radius is the view's diagonal, which reaches every corner from any touch point
        // inside it: a 300 by 400 view grows the circle from 0 to 500 pixels.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to zero before notifying makes dispatchDraw skip the circle, so the
                // view is clear by the time the listener acts.
                radius = 0f;
                invalidate();
                if (listener != null) {
                    listener.onRippleClick(RippleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0f) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
