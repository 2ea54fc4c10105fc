/*
 * Holds the apps loaded from the store, either the live list or the settings copy depending on
 * setting, and bind rebuilds one ImageView per slot from them. A tap reads the slot index from the
 * view's tag and looks up the app by its stored position. The picker is told which change action
 * to broadcast, and this widget listens for that same action while attached, rebinding when the id
 * in the broadcast matches its own.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppsSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WidgetView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;

import java.util.ArrayList;

/**
 * The free-style widget (type 8091): a row of app slots, as many as its style has. A tap opens
 * the slot's app, or the app picker (AppsSelectActivity, start type 202) for an empty slot. On the
 * settings screen (setting = true) it shows and edits the settings' copy of the apps, and every
 * tap opens the picker.
 */
public class FreeStyleWidget extends WidgetView implements View.OnClickListener {
    public static final String ACTION_CREATE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE";
    public static final String ACTION_WIDGET_CHANGE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE";
    public static final String ACTION_SETTING_CHANGE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE";
    final int widgetId;
    final boolean setting;
    private final LinearLayout slots;
    private ArrayList<FreeStyleAppInfo> apps;
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every free-style widget receives this broadcast, so the id check keeps the other
            // widgets from rebinding.
            if (intent.getIntExtra("intent_widget_id", -1) == widgetId) {
                bind();
            }
        }
    };

    public FreeStyleWidget(Context context, int widgetId, boolean setting) {
        super(context);
        this.widgetId = widgetId;
        this.setting = setting;
        slots = new LinearLayout(context);
        addView(slots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bind();
    }

    /** Shows the stored apps in their slots. */
    void bind() {
        // Reloading here lets a rebind pick up whatever the picker or the OK button wrote to the
        // store.
        apps = FreeStyleWidgetStore.loadApps(getContext(), widgetId, setting);
        slots.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.free_style_slot_padding);
        // The slot count is read again from the store at every loop test.
        for (int i = 0; i < FreeStyleWidgetStore.loadSlotCount(getContext(), widgetId); i++) {
            ImageView slot = new ImageView(getContext());
            slot.setPadding(padding, padding, padding, padding);
            slot.setTag(i);
            slot.setOnClickListener(this);
            FreeStyleAppInfo app = appAt(i);
            if (app != null) {
                slot.setImageBitmap(LauncherAppState.getInstance().getIconCache().getIcon(app.getComponentName()));
            } else {
                slot.setImageResource(R.drawable.free_style_add);
            }
            // A zero width with weight 1 gives every slot an equal share of the row, so with five
            // slots each takes a fifth.
            slots.addView(slot, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    FreeStyleAppInfo appAt(int position) {
        // Matches on the app's stored position, not its list index, so the list may be shorter
        // than the slot count and in any order; if two apps share a position, the first one wins.
        for (FreeStyleAppInfo app : apps) {
            if (app.getPosition() == position) {
                return app;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        FreeStyleAppInfo app = appAt(position);
        if (app != null && !setting) {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an Activity.
            getContext().startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(app.getComponentName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // The action passed here is the one this widget listens for, so the picker's result
            // reaches the embedded view on the settings screen and the live widget otherwise.
            AppsSelectActivity.startSelector(getContext(), widgetId, position, setting ? ACTION_SETTING_CHANGE : ACTION_WIDGET_CHANGE,
                    apps, FreeStyleWidgetStore.loadSlotCount(getContext(), widgetId));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening to the setting action on the settings screen stops the embedded widget from
        // rebinding on OK's live-change broadcast, and the reverse.
        getContext().registerReceiver(changeReceiver, new IntentFilter(setting ? ACTION_SETTING_CHANGE : ACTION_WIDGET_CHANGE));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(changeReceiver);
        super.onDetachedFromWindow();
    }
}
