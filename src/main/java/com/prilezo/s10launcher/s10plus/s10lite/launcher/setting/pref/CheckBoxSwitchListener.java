/*
 * Commits a switch toggle to its CheckBoxPreference. If the toggle came from a row click that was
 * already approved, or if the change listener accepts it, the new state is stored; otherwise the
 * switch is put back to the stored value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import com.rey.material.widget.Switch;

final class CheckBoxSwitchListener implements Switch.OnCheckedChangeListener {
	final CheckBoxPreference preference;

	CheckBoxSwitchListener(CheckBoxPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onCheckedChanged(Switch switchView, boolean checked) {
		boolean newState = !preference.isChecked();
		if (preference.clickInProgress || preference.notifyChangeListener(newState)) {
			preference.setChecked(checked);
		} else {
			// Back to the stored value without a second report.
			switchView.setOnCheckedChangeListener(null);
			switchView.setChecked(preference.isChecked());
			switchView.setOnCheckedChangeListener(this);
		}
		if (switchView != preference.switchWidget) {
			preference.switchWidget = switchView;
		}
		preference.clickInProgress = false;
	}
}
