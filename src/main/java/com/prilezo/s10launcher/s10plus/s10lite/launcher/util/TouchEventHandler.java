/*
 * Contract for objects that handle a MotionEvent and report a result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.view.MotionEvent;

public abstract interface TouchEventHandler
{
  public abstract boolean handleTouchEvent(MotionEvent event);
}
