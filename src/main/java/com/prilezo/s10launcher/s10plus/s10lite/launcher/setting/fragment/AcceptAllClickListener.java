/*
 * Handles clicks on a preference by always returning true, which marks each click as handled; it
 * keeps a reference to its owning fragment.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class AcceptAllClickListener implements Preference.OnPreferenceClickListener {
    final BasePreferenceFragment owner;

    AcceptAllClickListener(BasePreferenceFragment owner) {
        this.owner = owner;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // True tells Android the click is consumed, so the preference's own default click action
        // does not run.
        return true;
    }
}
