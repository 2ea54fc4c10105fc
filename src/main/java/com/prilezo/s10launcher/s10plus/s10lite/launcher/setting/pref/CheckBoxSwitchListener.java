package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import com.rey.material.widget.Switch;
import com.rey.material.widget.l;

final class CheckBoxSwitchListener implements l {
	final CheckBoxPreference preference;

	CheckBoxSwitchListener(CheckBoxPreference preference) {
		this.preference = preference;
	}

	/**
	 * A click from onClick has already passed the change listener. Only other toggles ask it here.
	 */
	@Override
	public final void a(Switch switchView, boolean checked) {
		boolean newState = !preference.isChecked();
		if (preference.clickInProgress || preference.notifyChangeListener(newState)) {
			preference.setChecked(checked);
		} else {
			switchView.b(preference.isChecked());
		}
		if (switchView != preference.switchWidget) {
			preference.switchWidget = switchView;
		}
		preference.clickInProgress = false;
	}
}
