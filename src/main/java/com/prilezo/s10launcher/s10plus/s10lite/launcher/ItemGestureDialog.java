package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Chooses the action of a swipe up on one home-screen item, kept per item in the settings; the
 * actions are the launcher's gesture actions (see LauncherActions.performAction).
 */
public class ItemGestureDialog implements AdapterView.OnItemClickListener {
    /** The action codes of the rows of R.array.item_gesture_actions. */
    static final int[] ACTIONS = {0, 1, 2, 3, 4, 5, 8, 9, 10, 11, 12};
    private final Launcher launcher;
    private final ItemInfo item;
    private DialogBuilder dialog;

    public ItemGestureDialog(Launcher launcher, ItemInfo item) {
        this.launcher = launcher;
        this.item = item;
    }

    public void show() {
        ListView list = new ListView(launcher);
        list.setAdapter(new ArrayAdapter<>(launcher, R.layout.add_list_item, launcher.getResources().getStringArray(R.array.item_gesture_actions)));
        list.setOnItemClickListener(this);
        dialog = new DialogBuilder(launcher).setTitle(R.string.item_menu_gestures).setView(list);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherSettings.putString(launcher, key(item), Integer.toString(ACTIONS[position]));
        dialog.dismiss();
    }

    static String key(ItemInfo item) {
        return "pref_item_gesture_" + item.id;
    }

    /** The item's swipe action; 0 for none. */
    public static int getAction(Context context, ItemInfo item) {
        String value = LauncherSettings.getPrefString(context, key(item));
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
