/*
 * Robolectric tests of the quick switches in NotificationToolbarMoreActivity's more_switches
 * group. They cover the eleven default switches and what a click changes in the shadowed system
 * services and Settings. They also cover a stored order in the "switch_order" preferences that
 * leaves out entries it cannot show, and the ring-volume bar, which follows outside changes but
 * needs notification policy access before a drag takes effect. Switches are reached by index, so
 * the tests depend on the default order.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.NotificationToolbarMoreActivity;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.GpsSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.WifiSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickSwitchesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ViewGroup switches(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.more_switches);
    }

    @Test
    public void switchesShowAndToggleTheirSettings() {
        Activity more = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        ViewGroup switches = switches(more);
        assertEquals(11, switches.getChildCount());
        // Child 0 is Wi-Fi. It starts activated, and one click turns Wi-Fi off in the shadow
        // WifiManager and clears activated.
        TextView wifi = (TextView) switches.getChildAt(0);
        assertTrue(wifi.isActivated());
        wifi.performClick();
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertFalse(wifi.isActivated());

        // One click on child 2 leaves the ringer in vibrate mode. Child 6 turns accelerometer
        // rotation on (1) and becomes activated.
        switches.getChildAt(2).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        switches.getChildAt(6).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertTrue(switches.getChildAt(6).isActivated());
        TextView timeout = (TextView) switches.getChildAt(9);
        // One click on child 9 sets the screen-off timeout to 60000 ms and relabels the switch "1
        // min".
        timeout.performClick();
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals("1 min", timeout.getText().toString());
        // Location may only be changed by the user: its system screen opens.
        switches.getChildAt(8).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void storedOrderIsShownAndUnknownKeysAreLeftOut() {
        // The order under key "0" lists GPS, an empty entry, Airplane and Wifi. Only GPS and Wifi
        // are expected, in that order, so the empty entry and Airplane are left out.
        app.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS).edit().putString("0", "GPS,,Airplane,Wifi").commit();
        ViewGroup switches = switches(Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get());
        assertEquals(2, switches.getChildCount());
        assertTrue(switches.getChildAt(0) instanceof GpsSwitch);
        assertTrue(switches.getChildAt(1) instanceof WifiSwitch);
    }

    @Test
    public void ringVolumeFollowsOutsideChangesAndDragsNeedPolicyAccess() {
        Activity more = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        // The ring bar is the second child of the switches' parent. Its change listener is taken
        // from the shadow so the test can drive drags by hand.
        RingtoneSeekBar ring = (RingtoneSeekBar) ((ViewGroup) switches(more).getParent()).getChildAt(1);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(ring.volumeBar).getOnSeekBarChangeListener();

        // A change made elsewhere only moves the bar, even without policy access.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // Notifying the Settings.System URI and idling the main looper lets the bar's observer
        // pick up volume 3 without opening any dialog.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ring.volumeBar.getProgress());
        assertNull(ShadowDialog.getLatestDialog());

        // A drag without access is undone and the user is sent to grant it.
        listener.onStartTrackingTouch(ring.volumeBar);
        // A user change to 5 while tracking is undone back to 3, and a MaterialDialog appears. Its
        // positive button opens the notification policy access settings.
        listener.onProgressChanged(ring.volumeBar, 5, true);
        assertEquals(3, ring.volumeBar.getProgress());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // After the shadow NotificationManager grants access, the same change sets the ring stream
        // to 5 and the bar stays at 5.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        listener.onProgressChanged(ring.volumeBar, 5, true);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(5, ring.volumeBar.getProgress());
    }
}
