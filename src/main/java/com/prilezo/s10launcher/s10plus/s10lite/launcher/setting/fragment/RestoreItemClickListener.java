/*
 * Handles a tap on a backup in the restore list. It remembers the tapped position and asks for
 * confirmation. Yes is handled by RestoreConfirmClickListener, which reads selectedIndex back
 * through this listener.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class RestoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MorePreFragment fragment;
    int selectedIndex;

    RestoreItemClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Kept in a field, so a later tap overwrites it. The confirm listener reads the value at
        // click time, not when the dialog was built.
        selectedIndex = i;
        DialogBuilder dialog = new DialogBuilder(fragment.getActivity());
        dialog.setTitle(R.string.pref_more_restore_title).setMessage(R.string.pref_more_restore_item_context).setPositiveButton(R.string.yes, new RestoreConfirmClickListener(this, dialog)).setNegativeButton(R.string.no, null).show();
    }
}
