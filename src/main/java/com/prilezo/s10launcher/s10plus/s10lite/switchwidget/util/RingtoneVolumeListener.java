package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.app.NotificationManager;
import android.os.Build;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.prilezo.s10launcher.s10plus.R;

/**
 * Seek bar listener for stream 2, the ring stream. It writes the bar's value to that stream, then
 * shows the volume the system actually kept.
 */
final class RingtoneVolumeListener
        implements SeekBar.OnSeekBarChangeListener
{

    final RingtoneSeekBar seekBar;
    /**
     * Progress saved when a drag starts. It is put back if the change is refused for lack of
     * policy access.
     */
    int previousVolume;

    RingtoneVolumeListener(RingtoneSeekBar ringtoneseekbar)
    {
        super();
        seekBar = ringtoneseekbar;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Only a drag sets the volume: the bar's own updates only show it.
        if (!flag)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24)
        {
            NotificationManager notificationmanager = (NotificationManager)seekBar.getContext().getSystemService("notification");
            // Without notification policy access the ring volume is reset and the user is sent to grant it
            if (notificationmanager != null && !notificationmanager.isNotificationPolicyAccessGranted())
            {
                seekBar.volumeBar.setProgress(previousVolume);
                (new MaterialDialog.Builder(seekBar.getContext())).theme(Theme.LIGHT).content(R.string.sound_permission_req).positiveText(R.string.go_to_set).callback(new PolicyAccessPrompt(this)).show();
                return;
            }
        }
        seekBar.audioManager.setStreamVolume(2, i, 0);
        // The volume is read back so the bar shows the applied value rather than the requested
        // one.
        int j = seekBar.audioManager.getStreamVolume(2);
        seekBar.volumeBar.setProgress(j);
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        previousVolume = seekBar.volumeBar.getProgress();
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
