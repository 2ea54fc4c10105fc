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
        // Results are collected in a local list; onPostExecute puts them in loadedFonts on the
        // main thread, where the adapter reads it.
        List<FontEntry> fontList = new ArrayList();
        if (preference.fontItems != null && !preference.fontItems.isEmpty()) {
            for (int i = 0; i < preference.fontItems.size(); i++) {
                Typeface typeface = FontUtils.loadTypeface(preference.getContext(),
                        ((FontItem) preference.fontItems.get(i)).family,
                        ((FontItem) preference.fontItems.get(i)).variant,
                        ((FontItem) preference.fontItems.get(i)).path, ((FontItem) preference.fontItems.get(i)).source,
                        ((FontItem) preference.fontItems.get(i)).fileName,
                        preference.fontConfig);
                // A font that fails to load gets an entry with no typeface, which leaves its row
                // in the default font, so the indices stay those of fontItems.
                if (typeface != null) {
                    int style = FontUtils.getStyle(((FontItem) preference.fontItems.get(i)).variant);
                    FontEntry fontEntry = new FontEntry(preference, typeface, style);
                    fontList.add(fontEntry);
                } else {
                    fontList.add(new FontEntry(preference, null, Typeface.NORMAL));
                }
            }
        }

        return fontList;
    }

    @Override
    protected final void onPostExecute(final Object p) {
        List<FontEntry> fontList = (List) p;

        // loadedFonts is cleared and refilled rather than replaced, so anything already holding
        // the list sees the new entries. With no font items, it stays unchanged, which may be null.
        if (!fontList.isEmpty()) {
            if (preference.loadedFonts == null) {
                preference.loadedFonts = new ArrayList();
            }
            preference.loadedFonts.clear();
            preference.loadedFonts.addAll(fontList);
        }
        // The adapter reads preference.loadedFonts again.
        if (preference.adapter != null) {
            ((BaseAdapter) preference.adapter).notifyDataSetChanged();
        }

        super.onPostExecute(fontList);
    }
}
