/*
 * Opens an installed icon pack's Resources, collects the drawable names it lists and shows them as
 * a grid of icons. readNames walks the pack's XML, and onCreate drops repeated names and falls
 * back to appfilter when drawable.xml yields none. The adapter and the click handler both index
 * the same names list, so list positions match grid positions.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.desktop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Lists the icons of an icon pack (extra package_name; title app_name): the drawables named in
 * the pack's res/xml/drawable.xml, else in its appfilter.xml. A tap returns the pack and the
 * icon's drawable name (package_name, icon_name).
 */
public class ChangeIconSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    private String packageName;
    /**
     * Null when the pack is not installed; the grid is then empty, so getView never reads it.
     */
    private Resources packResources;
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("package_name");
        setTitle(getIntent().getStringExtra("app_name"));
        try {
            packResources = getPackageManager().getResourcesForApplication(packageName);
            // The LinkedHashSet drops repeated drawable names but keeps first-seen order, e.g.
            // clock, clock, phone become clock, phone.
            names.addAll(new LinkedHashSet<>(readNames(packResources, packageName, "drawable").values()));
            // appfilter is read only when drawable.xml is missing or names no drawable that
            // exists.
            if (names.isEmpty()) {
                names.addAll(new LinkedHashSet<>(readNames(packResources, packageName, "appfilter").values()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ChangeIconSelect", "no icon pack " + packageName);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        // 64 dp in pixels, e.g. 192 at density 3; AUTO_FIT fits as many such columns as the width
        // allows.
        grid.setColumnWidth((int) (64 * getResources().getDisplayMetrics().density));
        grid.setAdapter(new IconAdapter());
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    /**
     * The drawable names of the pack's xml resource that the pack holds, in their order, by the
     * component that each item maps (appfilter.xml's "ComponentInfo{package/class}"), or by the
     * name itself where the item maps none.
     */
    public static LinkedHashMap<String, String> readNames(Resources packResources, String packageName, String xmlName) {
        LinkedHashMap<String, String> names = new LinkedHashMap<>();
        int id = packResources.getIdentifier(xmlName, "xml", packageName);
        // getIdentifier returns 0 when the pack has no such xml resource, which gives an empty
        // map.
        if (id == 0) {
            return names;
        }
        try {
            XmlResourceParser parser = packResources.getXml(id);
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only start tags carry attributes. Every other event yields null and is skipped,
                // as is a tag without a drawable attribute.
                String name = type == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "drawable") : null;
                // Names that do not resolve to a drawable in the pack are skipped, so the grid
                // never asks for a missing icon.
                if (name != null && packResources.getIdentifier(name, "drawable", packageName) != 0) {
                    String component = parser.getAttributeValue(null, "component");
                    // A repeated key overwrites the value but keeps its first position, e.g. two
                    // items for one component keep the later drawable.
                    names.put(component != null ? component : name, name);
                }
            }
            parser.close();
        } catch (Exception e) {
            Log.w("ChangeIconSelect", "bad " + xmlName + " in " + packageName, e);
        }
        return names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("package_name", packageName).putExtra("icon_name", names.get(position)));
        finish();
    }

    private final class IconAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ChangeIconSelectActivity.this);
            // 56 dp in pixels, e.g. 112 at density 2, a little under the 64 dp column.
            int size = (int) (56 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            // Recycled ImageViews are reused, and the drawable id is resolved by name again on
            // every bind.
            view.setImageDrawable(packResources.getDrawable(packResources.getIdentifier(names.get(position), "drawable", packageName)));
            return view;
        }
    }
}
