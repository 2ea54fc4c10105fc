/*
 * Accepts every value change on a preference it is attached to by always returning true, so
 * Android stores the new value; it holds its owning fragment.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class AcceptAllChangeListener implements Preference.OnPreferenceChangeListener {
    final BasePreferenceFragment owner;

    AcceptAllChangeListener(BasePreferenceFragment owner) {
        this.owner = owner;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // True lets the preference save the new value, whatever it is.
        return true;
    }
}
