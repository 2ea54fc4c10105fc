package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FontItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;

/**
 * Loads every font's typeface on a background thread so the adapter can stop loading fonts row by
 * row.
 */
final class FontLoadTask extends AsyncTask {
    final FontListPreference preference;

    private FontLoadTask(final FontListPreference shortCutPreference) {
        preference = shortCutPreference;
    }

    /**
     * The byte parameter is unused; it only provides a package-visible constructor.
     */
    FontLoadTask(final FontListPreference shortCutPreference, byte unused) {
        this(shortCutPreference);
    }

    @Override
    protected final Object doInBackground(final Object[] p) {
        if (preference.fontItems != null && !preference.fontItems.isEmpty()) {
            // loadedFonts is cleared and refilled rather than replaced, so anything already
            // holding the list sees the new entries.
            if (preference.loadedFonts == null) {
                preference.loadedFonts = new ArrayList();
            }

            preference.loadedFonts.clear();

            // Results are collected in a local list first and then appended in a single addAll.
            List<FontEntry> fontList = new ArrayList();
            for (int i = 0; i < preference.fontItems.size(); i++) {
                Typeface typeface = FontUtils.loadTypeface(preference.getContext(),
                        ((FontItem) preference.fontItems.get(i)).family,
                        ((FontItem) preference.fontItems.get(i)).variant,
                        ((FontItem) preference.fontItems.get(i)).path, ((FontItem) preference.fontItems.get(i)).source,
                        ((FontItem) preference.fontItems.get(i)).fileName,
                        preference.fontConfig);
                // A font that fails to load gets no entry, so later indices in loadedFonts shift
                // down.
                if (typeface != null) {
                    int style = FontUtils.getStyle(((FontItem) preference.fontItems.get(i)).variant);
                    FontEntry fontEntry = new FontEntry(preference, typeface, style);
                    fontList.add(fontEntry);
                }
            }
            preference.loadedFonts.addAll(fontList);
        }

        // With no font items, returns loadedFonts unchanged, which may be null.
        return preference.loadedFonts;
    }

    @Override
    protected final void onPostExecute(final Object p) {
        List<FontEntry> fontList = (List) p;

        // The result is not used here; the adapter reads preference.loadedFonts again.
        if (preference.adapter != null) {
            ((BaseAdapter) preference.adapter).notifyDataSetChanged();
        }

        super.onPostExecute(fontList);
    }
}
