/*
 * Shows a boolean preference as a material Switch instead of a checkbox, and lets callers tint the
 * summary line. onBindView fills in the switch without firing its listener, picks the summary
 * text, and records the summary's theme color. CheckBoxSwitchListener then commits switch changes
 * through the change listener. A row click sets clickInProgress so that the switch callback which
 * follows does not ask the change listener a second time.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.rey.material.widget.Switch;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
	private TextView summaryView;

	/**
	 * Set by onClick once its change listener has approved the value; the switch listener reads it
	 * to skip a second approval, then clears it.
	 */
	boolean clickInProgress;
	/**
	 * Color for the summary view; 0 means none has been set, so the theme color stays.
	 */
	private int customSummaryColor = 0;
	/**
	 * Summary text color as the layout bound it, captured in onBindView before any custom color is
	 * applied.
	 */
	private int summaryViewTextColor;
	Switch switchWidget;

    private Switch.OnCheckedChangeListener switchListener = new CheckBoxSwitchListener(this);

	public CheckBoxPreference(Context context, AttributeSet set) {
		this(context, set, android.R.attr.checkBoxPreferenceStyle);
	}

	public CheckBoxPreference(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		setWidgetLayoutResource(R.layout.preference_widget_switch);
	}

	// Lets the switch listener reach the protected change-listener call.
	boolean notifyChangeListener(Object newValue) {
		return callChangeListener(newValue);
	}

	public final void updateSwitchState() {
		if (switchWidget != null) {
			// The switch reports every change of state; this one only shows the stored value.
			switchWidget.setOnCheckedChangeListener(null);
			switchWidget.setChecked(isChecked());
			switchWidget.setOnCheckedChangeListener(switchListener);
		}
	}

	/**
	 * The color is stored even when no view is bound yet, so the next onBindView can apply it.
	 */
	public final void setSummaryColor(int color) {
		if (customSummaryColor != color) {
			customSummaryColor = color;
		}
		if (summaryView != null) {
			summaryView.setTextColor(customSummaryColor);
		}
	}

	/**
	 * Goes back to the captured theme color; before the first bind that value is 0, so nothing is
	 * painted.
	 */
	public final void restoreSummaryColor() {
		customSummaryColor = summaryViewTextColor;
		if (summaryView != null && summaryViewTextColor != 0) {
			summaryView.setTextColor(customSummaryColor);
		}
	}

	protected void onBindView(View view) {
		int visibility = View.VISIBLE;
		super.onBindView(view);
		Switch switchView = (Switch) view.findViewById(android.R.id.checkbox);
		if (switchView != null) {
			// The listener is detached so that binding a row shows the stored state without
			// reporting it as a change.
			switchView.setOnCheckedChangeListener(null);
			switchView.setCheckedImmediately(isChecked());
			switchWidget = switchView;
			switchWidget.setOnCheckedChangeListener(switchListener);
		}
		TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);
		if (summaryTextView != null) {
			// Order of choice: summaryOn or summaryOff for the current state, then the plain
			// summary. If all are empty, the view is hidden.
			int summaryHidden = 1;
			boolean checked = isChecked();
			CharSequence summaryOn = getSummaryOn();
			CharSequence summaryOff = getSummaryOff();
			if (checked && !TextUtils.isEmpty(summaryOn)) {
				summaryTextView.setText(summaryOn);
				summaryHidden = 0;
			} else if (!checked && !TextUtils.isEmpty(summaryOff)) {
				summaryTextView.setText(summaryOff);
				summaryHidden = 0;
			}
			if (summaryHidden != 0) {
				CharSequence summary = getSummary();
				if (!TextUtils.isEmpty(summary)) {
					summaryTextView.setText(summary);
					summaryHidden = 0;
				}
			}
			if (summaryHidden != 0) {
				visibility = View.GONE;
			}
			if (visibility != summaryTextView.getVisibility()) {
				summaryTextView.setVisibility(visibility);
			}
		}
		// The theme color is read after the summary text is chosen but before any custom color, so
		// restoreSummaryColor can return to it.
		summaryView = (TextView) view.findViewById(android.R.id.summary);
		summaryViewTextColor = summaryView.getCurrentTextColor();
		// Example: a custom color equal to the captured color is skipped, since applying it would
		// change nothing.
		if (customSummaryColor != 0 && customSummaryColor != summaryViewTextColor) {
			summaryView.setTextColor(customSummaryColor);
		}
		TextView titleView = (TextView) view.findViewById(android.R.id.title);
		// For the default-launcher row, a summary equal to application_name gets the theme's
		// primary and secondary colors. Any other summary turns both lines red. This overrides
		// the custom color.
		if (titleView != null && TextUtils.equals(getKey(), "pref_set_default_launcher") && summaryView != null) {
			String summaryText = summaryView.getText().toString();
			if (TextUtils.equals(getContext().getResources().getString(R.string.application_name), summaryText)) {
				titleView.setTextColor(getContext().getResources().getColor(R.color.primary_text_default_material_light));
				summaryView.setTextColor(getContext().getResources().getColor(R.color.secondary_text_default_material_light));
			} else {
				titleView.setTextColor(Color.RED);
				summaryView.setTextColor(Color.RED);
			}
		}
	}

	/**
	 * Example: a stored value of true gives newValue false. If the listener accepts, the switch is
	 * moved and its change callback stores the value. When the switch has no handler, the value is
	 * stored here instead. On a rejection the flag is cleared and both the switch and the value
	 * stay as they were.
	 */
	protected void onClick() {
		boolean newValue;
		if (!isChecked()) {
			newValue = true;
		} else {
			newValue = false;
		}
		clickInProgress = true;
		if (callChangeListener(newValue)) {
			switchWidget.setChecked(newValue);
			if (switchWidget.getHandler() == null) {
				setChecked(newValue);
			}
		} else {
			clickInProgress = false;
		}
	}
}
