/*
 * Dialog callback for RingtoneVolumeListener's permission prompt: pressing the positive button
 * opens the system screen where notification policy access is granted, so the ring volume can then
 * be changed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

final class PolicyAccessPrompt extends MaterialDialog.ButtonCallback
{

    final RingtoneVolumeListener volumeListener;

    PolicyAccessPrompt(RingtoneVolumeListener ringtonevolumelistener)
    {
        super();
        volumeListener = ringtonevolumelistener;
    }

    public final void onPositive(MaterialDialog h1)
    {
        super.onPositive(h1);
        Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the
        // context it is called on is not an Activity.
        intent.addFlags(0x10000000);
        volumeListener.seekBar.getContext().startActivity(intent);
    }
}
