/*
 * Base panel for a theme store tab: a FrameLayout whose lifecycle and theme hooks are all empty
 * here. Subclasses override only the hooks they need, and callers can invoke any of them on any
 * tab.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
	public TabView(Context context) {
		super(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onShow() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	protected void onInit(Bundle icicle) {
	}

	public void setCurrentTheme(String pkg) {
	}

	public void refresh(boolean needDown) {
	}

	protected void reset() {
	}
}
