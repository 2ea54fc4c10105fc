/*
 * Lists the activities that answer ACTION_CREATE_SHORTCUT and starts the tapped one for a result.
 * When that succeeds, it passes the result back to its own caller, with the shortcut's name copied
 * into the inner intent. creators keeps the query result in the same order as the list rows, so a
 * row position indexes it directly. The activity finishes after any result from the creator.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a shortcut: lists the apps that create shortcuts, runs the chosen one and returns the
 * shortcut it made (EXTRA_SHORTCUT_INTENT, whose intent also carries its name as
 * "shortcut_extra_name", EXTRA_SHORTCUT_NAME and EXTRA_SHORTCUT_ICON).
 */
public class ShortcutActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_CREATE_SHORTCUT = 1;
    private List<ResolveInfo> creators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.shortcut_picker_title);
        // Flags 0 ask for no extra matching; with no creators the list is simply empty.
        creators = getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : creators) {
            labels.add(info.loadLabel(getPackageManager()));
        }
        ListView list = new ListView(this);
        list.setId(R.id.shortcut_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = creators.get(position);
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                .setClassName(info.activityInfo.packageName, info.activityInfo.name);
        startActivityForResult(intent, REQUEST_CREATE_SHORTCUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel, a null intent or a missing EXTRA_SHORTCUT_INTENT sets no result, so the caller
        // gets the default canceled result.
        if (requestCode == REQUEST_CREATE_SHORTCUT && resultCode == RESULT_OK && data != null) {
            Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (shortcut != null) {
                shortcut.putExtra("shortcut_extra_name", data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                // Putting the changed intent back makes sure the returned data holds the version
                // with the name extra.
                data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }
}
