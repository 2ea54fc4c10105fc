/*
 * Wraps a SeekBar for the ring stream volume in a FrameLayout. The constructor sizes and fills the
 * bar from AudioManager and sets its change listener; a settings content observer and a
 * ringer-mode receiver are registered only while the view is attached. The listener, observer and
 * receiver are each given this view, and the package-private fields let them reach the bar and the
 * audio manager.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** The ring volume slider beside the quick switches; it follows changes of the volume made elsewhere. */
public class RingtoneSeekBar extends FrameLayout {
    final AudioManager audioManager;
    final SeekBar volumeBar;
    /**
     * The Handler binds to the looper of the constructing thread, where the observer's change
     * callbacks are posted.
     */
    private final VolumeObserver volumeObserver = new VolumeObserver(this, new Handler());
    private final RingerModeReceiver ringerModeReceiver = new RingerModeReceiver(this);

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar = new SeekBar(context);
        // Max is set before progress, because setProgress clamps to the current max.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        volumeBar.setOnSeekBarChangeListener(new RingtoneVolumeListener(this));
        addView(volumeBar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // notifyForDescendants is true, so a change to any system setting, not only a volume one,
        // reaches the observer.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        getContext().registerReceiver(ringerModeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes both registrations of onAttachedToWindow; each attach registers again, so attach
        // and detach must stay paired.
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
        getContext().unregisterReceiver(ringerModeReceiver);
        super.onDetachedFromWindow();
    }
}
