/*
 * Feeds the font list dialog with one row per item in the preference's fontItems, each titled with
 * the font name and drawn in that font. Once FontLoadTask has filled loadedFonts, a row takes its
 * typeface and style from the entry at the same index. Until then, each row loads its font through
 * FontUtils while it is being drawn. The check mark follows the preference's selectedIndex.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FontItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;

final class FontListAdapter extends BaseAdapter {
    final FontListPreference preference;

    FontListAdapter(final FontListPreference preference) {
        this.preference = preference;
    }

    private CharSequence getTitle(final int position) {
        return ((FontItem) preference.fontItems.get(position)).name;
    }

    @Override
    public final int getCount() {
        return preference.fontItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return getTitle(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        TextView title = null;
        CheckedTextView checkbox = null;
        // Title and checkbox are looked up only in this branch, so a convertView that is kept as
        // it is gets returned without its text, font or check mark being set.
        if (convertView == null || !(convertView instanceof CheckedTextView)) {
            convertView = LayoutInflater.from(preference.getContext()).inflate(R.layout.font_listview_row, parent, false);
            title = convertView.findViewById(R.id.titleId);
            checkbox = convertView.findViewById(R.id.checkboxId);
        }

        if (title != null) {
            title.setText(getTitle(position));

            Typeface typeface;
            // With no preloaded fonts, the font is loaded here for each row as it is drawn, on the
            // UI thread that calls getView.
            if (preference.loadedFonts == null || preference.loadedFonts.isEmpty() || preference.loadedFonts.size() == 0) {

                typeface = FontUtils.loadTypeface(preference.getContext(), ((FontItem) preference.fontItems.get(position)).family,
                        ((FontItem) preference.fontItems.get(position)).variant,
                        ((FontItem) preference.fontItems.get(position)).path, ((FontItem) preference.fontItems.get(position)).source,
                        ((FontItem) preference.fontItems.get(position)).fileName,
                        preference.fontConfig);

                if (typeface != null) {
                    // The style comes from the item's variant, the same rule FontLoadTask uses for
                    // its preloaded entries.
                    title.setTypeface(typeface, FontUtils.getStyle(((FontItem) preference.fontItems.get(position)).variant));
                }

            } else {

                // A font that failed to load has an entry with no typeface. An index past the end
                // of loadedFonts lands in the catch, which loads the font directly.
                try {
                    title.setTypeface(((FontEntry) preference.loadedFonts.get(position)).typeface,
                            ((FontEntry) preference.loadedFonts.get(position)).style);
                } catch (Exception e) {

                    typeface = FontUtils.loadTypeface(preference.getContext(), ((FontItem) preference.fontItems.get(position)).family,
                            ((FontItem) preference.fontItems.get(position)).variant,
                            ((FontItem) preference.fontItems.get(position)).path, ((FontItem) preference.fontItems.get(position)).source,
                            ((FontItem) preference.fontItems.get(position)).fileName,
                            preference.fontConfig);

                    if (typeface != null) {
                        title.setTypeface(typeface, FontUtils.getStyle(((FontItem) preference.fontItems.get(position)).variant));
                    }

                }

            }

            // The checkbox was found in the same branch as the title, so it is set whenever the
            // title is. A row is checked only when its position equals selectedIndex, so an index
            // of -1 or one past the end checks no row.
            checkbox.setChecked(preference.selectedIndex == position);
        }

        return convertView;
    }
}
