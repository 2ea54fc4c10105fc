/*
 * Runs a background service that builds an ongoing notification toolbar and carries out its
 * buttons: toggling Wi-Fi, mobile data and the camera torch, opening all apps, starting a clean
 * task, or launching a chosen app. Every button click returns to onStartCommand as an
 * ACTION_NOTIFICATION_TOOLBAR intent with an integer operation code. Code 100 builds and posts the
 * toolbar, 101 tears it down, and the other codes act and then redraw. buildItems turns the stored
 * key string into slot items, bindToolbarItems wires their clicks, and updateNotification repaints
 * the state icons from wifiEnabled, mobileDataEnabled and torchOn. Operation 100 must come first,
 * because builder, remoteViews and notificationManager are only assigned there.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.CleanToastView;
import com.prilezo.s10launcher.s10plus.s10lite.notificationtoolbar.NotificationToolbarMoreActivity;
import com.prilezo.s10launcher.s10plus.s10lite.sidebar.manager.SidebarManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LauncherService extends Service {
    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;

    /**
     * The same id is used to post the toolbar in updateNotification and to cancel it in operation
     * 101, so each post replaces the previous one.
     */
    private static int notificationId = 110;
    /**
     * Used to create the channel, to tag the builder and to delete the channel again on operation
     * 101.
     */
    private static String channelId = "launcher_notification";
	
    private SidebarManager sidebarManager;
    CleanToastView cleanToastView;

    public static int defaultValue = 49;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * When all three of these flags are false at the end of onStartCommand, the service stops
     * itself.
     */
    private boolean notificationShown = false;
    private boolean keepAlive = false;
    private boolean foreground = false;

    /**
     * Cached torch state, set by toggleTorch and read by updateNotification to pick the torch
     * icon; operation 101 checks it to switch the torch off before teardown.
     */
    private boolean torchOn;

    /**
     * Closes the notification shade by reflection on the "statusbar" service, so an activity
     * opened from the toolbar is visible. It tries collapsePanels first, and on any exception it
     * tries collapse; if that also fails, the stack trace is printed and nothing else happens.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method method = statusbarManager.getMethod("collapsePanels");
            method.setAccessible(true);
            method.invoke(statusBarService);
        } catch (Exception e) {
            try {
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                Method method = statusbarManager.getMethod("collapse");
                method.invoke(statusBarService);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
		// Creates the sidebar manager only once; operations 100 and 101 reuse it and call update
		// again after they change the toolbar state.
		if(sidebarManager == null){
	 	    sidebarManager = new SidebarManager(this);
		    sidebarManager.update(this);
        }
    }

    private void recordClick(String intentName) {
        // Each toolbar click logs one analytics event whose value is the button type, such as
        // "WIFI" or "APP".
        AnalyticsLogger.logEvent(this.getApplicationContext(), "click_notification_toolbar_type", intentName);
    }

    /**
     * Held open only while this service has the torch on; toggleTorch releases it and sets it back
     * to null when switching off or after a failure.
     */
    private Camera camera;

    /**
     * Ids of the image views whose icon must follow the Wi-Fi, mobile data and torch state;
     * buildItems fills them and updateNotification paints them.
     */
    private ArrayList<Integer> wifiImageIds = new ArrayList<Integer>();
    private ArrayList<Integer> mobileImageIds = new ArrayList<Integer>();
    private ArrayList<Integer> torchImageIds = new ArrayList<Integer>();

    /**
     * Splits the stored keys on ";" and maps each position to a fixed slot of views, so the order
     * of the keys is the order of the slots. For example, for three keys the first fills
     * parent1/image1/text1 and the third fills parent3. Positions past the fifth get no slot ids,
     * so all three stay zero. Slot parent5 is skipped on purpose, because bindToolbarItems binds
     * it to the fixed More button.
     */
    private void buildItems(String itemKeys, ArrayList<ToolbarItem> items) {
        String[] array = itemKeys.split(";");
        // The lists are cleared before each rebuild, so ids from an earlier toolbar do not pile up
        // when operation 100 runs again.
        if (wifiImageIds == null) {
            wifiImageIds = new ArrayList<Integer>();
        } else {
            wifiImageIds.clear();
        }
        if (mobileImageIds == null) {
            mobileImageIds = new ArrayList<Integer>();
        } else {
            mobileImageIds.clear();
        }

        if (torchImageIds == null) {
            torchImageIds = new ArrayList<Integer>();
        } else {
            torchImageIds.clear();
        }

        Context mContext = getApplicationContext();
        Resources r = mContext.getResources();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        PackageManager pm = mContext.getPackageManager();

        for (int i = 0; i < array.length; i++) {
            ToolbarItem toolbarItem;
            int parentId = 0;
            int tools_notify_image = 0;
            int tools_notify_text = 0;
            switch (i) {
                case 0:
                    parentId = R.id.tools_notify_parent1;
                    tools_notify_image = R.id.tools_notify_image1;
                    tools_notify_text = R.id.tools_notify_text1;
                    break;
                case 1:
                    parentId = R.id.tools_notify_parent2;
                    tools_notify_image = R.id.tools_notify_image2;
                    tools_notify_text = R.id.tools_notify_text2;
                    break;
                case 2:
                    parentId = R.id.tools_notify_parent3;
                    tools_notify_image = R.id.tools_notify_image3;
                    tools_notify_text = R.id.tools_notify_text3;

                    break;
                case 3:
                    parentId = R.id.tools_notify_parent4;
                    tools_notify_image = R.id.tools_notify_image4;
                    tools_notify_text = R.id.tools_notify_text4;

                    break;
                case 4:
                    parentId = R.id.tools_notify_parent6;
                    tools_notify_image = R.id.tools_notify_image6;
                    tools_notify_text = R.id.tools_notify_text6;

                    break;
            }
            // Reset on each pass, so a key that fails to resolve adds nothing instead of repeating
            // the previous item.
            toolbarItem = null;
            // Built-in keys get fixed operation codes that onStartCommand dispatches on: 5 opens
            // all apps, 2 toggles Wi-Fi, 3 toggles data, 4 toggles the torch and 0 runs the clean
            // task. The toggles start with their "off" icon, and updateNotification then paints
            // the real state.
            if (TextUtils.equals(array[i], NotificationToolbarMoreActivity.KEY_ALL_APPS)) {
                toolbarItem = new ToolbarItem(this, ((BitmapDrawable) r.getDrawable(R.drawable.tool_app)).getBitmap(), r.getString(R.string.switch_all_apps), 5, array[i], parentId, tools_notify_image, tools_notify_text);
            } else if (TextUtils.equals(array[i], NotificationToolbarMoreActivity.KEY_WIFI)) {
                toolbarItem = new ToolbarItem(this, ((BitmapDrawable) r.getDrawable(R.drawable.switch_wifi_off)).getBitmap(), r.getString(R.string.switcher_wifi), 2, array[i], parentId, tools_notify_image, tools_notify_text);
                wifiImageIds.add(tools_notify_image);

            } else if (TextUtils.equals(array[i], NotificationToolbarMoreActivity.KEY_MOBILE_DATA)) {
                toolbarItem = new ToolbarItem(this, ((BitmapDrawable) r.getDrawable(R.drawable.switch_network_off)).getBitmap(), r.getString(R.string.switch_apnswitch), 3, array[i], parentId, tools_notify_image, tools_notify_text);
                mobileImageIds.add(tools_notify_image);

            } else if (TextUtils.equals(array[i], NotificationToolbarMoreActivity.KEY_TORCH)) {
                toolbarItem = new ToolbarItem(this, ((BitmapDrawable) r.getDrawable(R.drawable.switch_flash_light_state_off)).getBitmap(), r.getString(R.string.switch_torch), 4, array[i], parentId, tools_notify_image, tools_notify_text);
                torchImageIds.add(tools_notify_image);
            } else if (TextUtils.equals(array[i], NotificationToolbarMoreActivity.KEY_BOOST)) {
                toolbarItem = new ToolbarItem(this, ((BitmapDrawable) r.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(), r.getString(R.string.switch_boost), 0, array[i], parentId, tools_notify_image, tools_notify_text);
            } else {
                // Any other key is read as a flattened component name and resolved to an activity;
                // its icon and title come from the model's icon cache, and it gets operation 10.
                // Any exception, such as a key that does not resolve, silently drops that slot.
                try {
                    ComponentName componentName = ComponentName.unflattenFromString(array[i]);
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    ResolveInfo info = pm.resolveActivity(intent, 0);
                    AppInfo appInfo = new AppInfo(info, model.iconCache);
                    toolbarItem = new ToolbarItem(this, appInfo.iconBitmap, appInfo.title.toString(), 10, array[i], parentId, tools_notify_image, tools_notify_text);
                } catch (Exception ignored) {

                }
            }

            if (toolbarItem != null) {
                items.add(toolbarItem);
            }
        }
    }

    /**
     * Binds the More button and then sets each item's icon, title and click action. Every
     * PendingIntent has the same action, and Android treats such intents as equal whatever their
     * extras. So each slot uses its own parentId as the request code; otherwise
     * FLAG_UPDATE_CURRENT would make all slots share one intent with the last extras.
     */
    private void bindToolbarItems(ArrayList<ToolbarItem> items) {

        remoteViews.setOnClickPendingIntent(R.id.tools_notify_parent5,
                PendingIntent.getService(getApplicationContext(), 1, new Intent(
                        "com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra(
                        "extra_tools_notify_operation", 1),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        for (ToolbarItem item : items) {
            remoteViews.setImageViewBitmap(item.imageId, item.icon);
            remoteViews.setTextViewText(item.textId, item.title);
            // App items (operation 10) also carry their flattened component, which onStartCommand
            // needs in order to launch them; the built-in items need only the code.
            if (item.operation != 10) {
                remoteViews.setOnClickPendingIntent(item.parentId, PendingIntent
                        .getService(getApplicationContext(), item.parentId,
                                new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")
                                        .putExtra(
                                                "extra_tools_notify_operation",
                                                item.operation),
                                PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                remoteViews.setOnClickPendingIntent(item.parentId, PendingIntent
                        .getService(getApplicationContext(), item.parentId,
                                new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")
                                        .putExtra(
                                                "extra_tools_notify_operation",
                                                item.operation)
                                        .putExtra(
                                                "extra_tools_notify_com",
                                                item.component),
                                PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    /**
     * Cached toggle states. Operations 2 and 3 flip these values instead of reading the radio, and
     * updateNotification draws the icons from them.
     */
    boolean wifiEnabled;
    boolean mobileDataEnabled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as on a sticky restart, skips all handling and also skips the self-stop
        // check.
        if (intent != null) {
            // For the keep-alive action the mode travels in the intent flags, not in an extra: 200
            // goes foreground and 201 leaves it.
            int intent_flags = intent.getFlags();
            String action = intent.getAction();
            if ("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR".equals(action)) {

                // A missing extra gives -1, which falls to the default branch and does nothing.
                int operation = intent.getIntExtra("extra_tools_notify_operation", -1);
                Intent launcherIntent;
                switch (operation) {
                    case 100:
                        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // From Android O on, a notification is only shown if it is posted to a
                        // channel, so the channel is created here before the builder is tied to
                        // it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(channelId, getResources().getString(R.string.pref_enable_notification_toolbar_title), NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(channel);
                            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
                        } else {
                            builder = new NotificationCompat.Builder(getApplicationContext());
                        }
                        builder.setAutoCancel(true);
                        // Ongoing keeps the user from swiping the toolbar away; only operation 101
                        // removes it.
                        builder.setOngoing(true);
                        builder.setContentText("Hello");
                        builder.setContentTitle("Notification");
                        builder.setChannelId(channelId);
                        // One device brand gets a different small icon; all others use the toolbar
                        // icon.
                        if (Build.BRAND.equals("Xiaomi")) {
                            builder.setSmallIcon(R.drawable.ic_pageindicator_current);
                        } else {
                            builder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);
                        }
                        builder.setWhen(System.currentTimeMillis());
                        String itemKeys = LauncherSettings.getNotificationToolbarItems(getApplicationContext());
                        // A fresh RemoteViews for each build, so click bindings from an earlier
                        // item layout do not remain.
                        remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);

                        ArrayList<ToolbarItem> items = new ArrayList<>();
                        buildItems(itemKeys, items);
                        bindToolbarItems(items);
                        builder.setContent(remoteViews);
                        // The connectivity receiver is registered only when a Wi-Fi slot exists,
                        // for two separate actions; a failed registration is ignored.
                        if (wifiImageIds.size() > 0) {
                            try {
                                registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                            } catch (Exception ex) {

                            }
                            try {
                                registerReceiver(connectivityReceiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"));
                            } catch (Exception ex) {
                            }
                        }
                        // Torch and data states are read once here so the first post shows the
                        // right icons; the Wi-Fi flag keeps its cached value.
                        if (torchImageIds.size() > 0) {
                            torchOn = isTorchOn();
                        }
                        if (mobileImageIds.size() > 0) {
                            mobileDataEnabled = isMobileDataEnabled();
                        }

                        // First post of the toolbar; notificationShown then keeps the service
                        // alive past the stop check below.
                        updateNotification();
                        notificationShown = true;
			if(sidebarManager == null){
	 	   			sidebarManager = new SidebarManager(this);
        		}
		sidebarManager.update(this);
                        break;
                    case 101:
                        // Switches the torch off first, so the camera is released and not left
                        // held by the service after the toolbar is gone.
                        if (torchOn) {
                            toggleTorch();
                        }

                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                try{
                                    notificationManager.deleteNotificationChannel(channelId);
                                }catch (Exception ex){

                                }
                            }

                        }
                        // unregisterReceiver removes the receiver for every filter it was
                        // registered with, so one call undoes both registrations from operation
                        // 100; the exception from an unregistered receiver is swallowed.
                        if (connectivityReceiver != null) {
                            try {
                                unregisterReceiver(connectivityReceiver);

                            }catch (Exception ex){

                            }
                        }
                        // Emptying the lists means later updateNotification calls paint no state
                        // icons.
                        if (wifiImageIds != null) {
                            wifiImageIds.clear();
                            mobileImageIds.clear();
                            torchImageIds.clear();
                        }
                        // With this flag cleared, the check at the end can stop the service unless
                        // keep-alive or foreground still holds it.
                        notificationShown = false;
			if(sidebarManager == null){
	 	    		sidebarManager = new SidebarManager(this);
       			}
		sidebarManager.update(this);
                        break;

                    case 4:
                        recordClick("TORCH");
                        // toggleTorch already redraws on success; the extra update also repaints
                        // after a failed toggle has reset torchOn.
                        toggleTorch();
                        updateNotification();

                        break;


                    case 2:
                        recordClick("WIFI");
                        // Flips the cached flag and applies it. For example, with wifiEnabled
                        // false, a tap requests Wi-Fi on and draws the "on" icon, whether or not
                        // the radio really changes.
                        if (!wifiEnabled) {
                            wifiEnabled = true;

                        } else {
                            wifiEnabled = false;
                        }
                        ((WifiManager) getSystemService(WIFI_SERVICE)).setWifiEnabled(wifiEnabled);
                        updateNotification();

                        break;

                    case 3:
                        recordClick("DATA");
                        // Same flip-and-apply pattern as Wi-Fi, but the data state is set through
                        // AppUtils.
                        if (!mobileDataEnabled) {
                            mobileDataEnabled = true;

                        } else {
                            mobileDataEnabled = false;

                        }
                        AppUtils.setMobileDataEnabled(getApplicationContext(), mobileDataEnabled);
                        updateNotification();
                        break;


                    case 5:
                        recordClick("ALL_APPS");
                        // NEW_TASK is required because the activity is started from a service
                        // context; the extra and the broadcast both ask the launcher to show all
                        // apps.
                        launcherIntent = new Intent(this, Launcher.class);
                        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launcherIntent.putExtra(
                                "EXTRA_IS_START_ALL_APPS", true);
                        startActivity(launcherIntent);
                        sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_ALL_APPS"));
                        collapseStatusBar(getApplicationContext());
                        break;


                    case 10:
                        recordClick("APP");
                        collapseStatusBar(getApplicationContext());
                        // The component comes from the extra set by bindToolbarItems; a launch
                        // failure is ignored.
                        String componentName = intent
                                .getStringExtra("extra_tools_notify_com");
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        i.setComponent(ComponentName.unflattenFromString(componentName));
                        try {
                            getApplicationContext().startActivity(i);
                        } catch (Exception ignored) {
                        }
                        break;
                    case 1:
                        recordClick("MORE");
                        collapseStatusBar(getApplicationContext());
                        NotificationToolbarMoreActivity.start(getApplicationContext());
                        break;

                    case 0:
                        recordClick("CLEAN");
                        collapseStatusBar(getApplicationContext());
                        // Runs the clean task asynchronously after the shade is collapsed.
                        CleanTask task = new CleanTask(this);
                        task.execute();
                        break;
                    default:
                        break;
                }
            } else if (action
                    .equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherService.ACTION_NOT_BE_KILL")) {
                switch (intent_flags) {
                    // Below JELLY_BEAN_MR2 the service enters the foreground with an empty
                    // notification; on newer versions only the flag is set. Returning START_STICKY
                    // at once skips the self-stop check.
                    case 200:
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            startForeground(42, new Notification());
                        }
                        foreground = true;
                        return START_STICKY;
                    case 201:
                        // Leaves the foreground and removes its notification, then falls through
                        // to the stop check.
                        stopForeground(true);
                        foreground = false;
                        break;
                    default:
                        break;
                }
            }
            Log.e(">>>>>>>>>>>>>>>>>>" + action, "laucherservice的个数"
                    + notificationShown + keepAlive + foreground);
            // The service ends itself once nothing holds it, so a plain click intent on a hidden
            // toolbar does not leave it running.
            if (!notificationShown && !keepAlive && !foreground) {
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Created together with the service and bound to it, so it exists before operation 100
     * registers it.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);


    /**
     * Returns false when the network operator name is empty, for example with no SIM, or below
     * Gingerbread. Otherwise it calls ConnectivityManager's getMobileDataEnabled by reflection and
     * parses the result's text as a boolean; any exception also gives false.
     */
    public final boolean isMobileDataEnabled() {
        boolean enabled = false;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperatorName();
        if ((operator == null || operator.length() == 0) || Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return enabled;
        }
        Object obj;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        try {
            Method method = cm.getClass().getMethod("getMobileDataEnabled");

            obj = method.invoke(cm);
            if (obj != null) {
                enabled = Boolean.valueOf(obj.toString()).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return enabled;
    }

    /**
     * Does nothing until operation 100 has built remoteViews. It sets every recorded state image
     * from the three cached flags, then reposts the whole notification under the same id so it
     * replaces the shown one; posting errors are swallowed.
     */
    public final void updateNotification() {
        if (remoteViews != null) {
            for (int i = 0; i < torchImageIds.size(); i++) {
                if (torchOn) {
                    remoteViews.setImageViewResource(torchImageIds.get(i), R.drawable.switch_flash_light_state_on);
                } else {
                    remoteViews.setImageViewResource(torchImageIds.get(i), R.drawable.switch_flash_light_state_off);
                }
            }

            for (int i = 0; i < mobileImageIds.size(); i++) {
                if (mobileDataEnabled) {
                    remoteViews.setImageViewResource(mobileImageIds.get(i), R.drawable.switch_network_on);
                } else {
                    remoteViews.setImageViewResource(mobileImageIds.get(i), R.drawable.switch_network_off);
                }
            }


            for (int i = 0; i < wifiImageIds.size(); i++) {
                if (wifiEnabled) {
                    remoteViews.setImageViewResource(wifiImageIds.get(i), R.drawable.switch_wifi_on);
                } else {
                    remoteViews.setImageViewResource(wifiImageIds.get(i), R.drawable.switch_wifi_off);
                }
            }
            try {

                notificationManager.notify(notificationId, builder.build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the flash mode only from the camera this service holds. With no held camera, or a
     * device without a flash, it reports off, so a torch lit by another app shows as off.
     */
    private boolean isTorchOn() {
        boolean flag = false;
        if ((getPackageManager()).hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && this.camera != null) {
            try {
                Camera.Parameters params = this.camera.getParameters();
                if (params != null && "torch".equals(params.getFlashMode())) {//判断手电筒是否开启
                    flag = true;
                }
            } catch (Exception e) {

            }
        }
        return flag;
    }

    /**
     * Opens the camera if needed. Switching off stops the preview, releases the camera and clears
     * the field. Switching on sets torch flash mode and starts a preview on an off-screen
     * SurfaceTexture, since the preview must run for the flash to stay lit.
     */
    private void toggleTorch() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            try {
                if (camera == null) {
                    camera = Camera.open();
                }
                if (torchOn) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                } else {
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    SurfaceTexture st = new SurfaceTexture(0);
                    camera.setPreviewTexture(st);
                    camera.startPreview();
                    torchOn = true;
                }
                updateNotification();
            } catch (Exception e) {
                // After any failure the camera is released and torchOn reset, so a later tap can
                // open it again. A RuntimeException, which Camera.open throws when it cannot
                // connect, also collapses the shade and starts Launcher with the camera check
                // action.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;
                }
                if (e instanceof RuntimeException) {
                    collapseStatusBar(getApplicationContext());
                    Intent cameraIntent = new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.CHECK_ACMERA_ACTION");
                    cameraIntent.setComponent(new ComponentName(getApplicationContext(), Launcher.class));
                    cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(cameraIntent);
                }

            }
        }
    }

}
