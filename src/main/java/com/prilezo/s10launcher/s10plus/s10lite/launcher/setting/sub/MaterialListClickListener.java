/*
 * Click handler that closes the MaterialListPreference's dialog when the attached view is tapped,
 * and does nothing else.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.View;

final class MaterialListClickListener implements View.OnClickListener {
    final MaterialListPreference preference;
    MaterialListClickListener(MaterialListPreference materialListPreference) {
        preference = materialListPreference;
    }

    public final void onClick(View v) {
    	preference.dialog.dismiss();
    }
}
