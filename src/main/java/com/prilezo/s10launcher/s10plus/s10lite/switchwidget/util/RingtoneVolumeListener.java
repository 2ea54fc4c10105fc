package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.prilezo.s10launcher.s10plus.R;

/**
 * Seek bar listener for the ring stream. It writes the bar's value to that stream, then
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

    RingtoneVolumeListener(RingtoneSeekBar seekBar)
    {
        super();
        this.seekBar = seekBar;
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        // Only a drag sets the volume: the bar's own updates only show it.
        if (!fromUser)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            NotificationManager notificationManager = (NotificationManager)seekBar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Without notification policy access the ring volume is reset and the user is sent to grant it
            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted())
            {
                seekBar.volumeBar.setProgress(previousVolume);
                (new MaterialDialog.Builder(seekBar.getContext())).theme(Theme.LIGHT).content(R.string.sound_permission_req).positiveText(R.string.go_to_set).callback(new PolicyAccessPrompt(this)).show();
                return;
            }
        }
        seekBar.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        // The volume is read back so the bar shows the applied value rather than the requested
        // one.
        seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
    }

    public final void onStartTrackingTouch(SeekBar bar)
    {
        previousVolume = seekBar.volumeBar.getProgress();
    }

    public final void onStopTrackingTouch(SeekBar bar)
    {
    }
}
