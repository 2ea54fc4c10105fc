package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.font.FontUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FontItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The font picker: each row shows a font's name in that font. The fonts are the XML's entries
 * (names) and entry values (system font families), then the fonts that the font scan found;
 * refresh() reads the list again. The chosen font's family is stored.
 */
public class FontListPreference extends ListPreference {
    final List fontItems = new ArrayList();
    /** The typefaces that FontLoadTask loaded, in the order of fontItems. */
    List loadedFonts;
    /** The typefaces loaded so far, by font. */
    final Map<String, Typeface> fontConfig = new ConcurrentHashMap<>();
    BaseAdapter adapter;
    int selectedIndex = -1;

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void refresh() {
        fontItems.clear();
        loadedFonts = null;
        CharSequence[] names = getEntries();
        CharSequence[] families = getEntryValues();
        for (int i = 0; names != null && families != null && i < Math.min(names.length, families.length); i++) {
            fontItems.add(new FontItem(names[i].toString(), families[i].toString()));
        }
        fontItems.addAll(FontUtils.getInstance().getFoundFonts());
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        selectedIndex = findIndexOfValue(getValue());
        adapter = new FontListAdapter(this);
        builder.setSingleChoiceItems(adapter, selectedIndex, new FontDialogClickListener(this));
        builder.setPositiveButton(null, null);
        new FontLoadTask(this, (byte) 0).execute();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && selectedIndex >= 0 && selectedIndex < fontItems.size()) {
            String value = ((FontItem) fontItems.get(selectedIndex)).family;
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }
}
