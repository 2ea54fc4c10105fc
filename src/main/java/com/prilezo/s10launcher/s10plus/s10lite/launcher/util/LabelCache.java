package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * Sort keys, section letters and pinyin of app labels, cached per label. Han characters become
 * their pinyin syllables through the platform's "Han-Latin" transliterator (API 29+); where that
 * is not available a character stands for itself. Other characters pass through.
 */
public final class LabelCache {
    private static LabelCache instance;

    private final HashMap<String, String> pinyinCache = new HashMap<>();
    private Object transliterator;
    private boolean transliteratorTried;

    private LabelCache() {
    }

    public static synchronized LabelCache getInstance() {
        if (instance == null) {
            instance = new LabelCache();
        }
        return instance;
    }

    /** The key a label sorts by: its pinyin, so Han labels sort among Latin ones. */
    public String getSortKey(String label) {
        return label == null ? "" : toPinyin(label.trim());
    }

    /** The ruler letter of a label: its sort key's first letter in upper case, else "#". */
    public String getSectionLabel(String label) {
        String key = getSortKey(label);
        if (key.length() == 0) {
            return "";
        }
        char first = key.charAt(0);
        return Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.getDefault()) : "#";
    }

    /**
     * Han characters become lower-case syllables, set apart by spaces: "微信" gives "wei xin",
     * "QQ空间" gives "QQ kong jian". A label without Han characters is returned as is.
     */
    public synchronized String toPinyin(String label) {
        if (label == null) {
            return "";
        }
        String cached = pinyinCache.get(label);
        if (cached != null) {
            return cached;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < label.length()) {
            int start = i;
            boolean han = isHan(label.codePointAt(i));
            while (i < label.length() && isHan(label.codePointAt(i)) == han) {
                i += Character.charCount(label.codePointAt(i));
            }
            String run = label.substring(start, i);
            if (han) {
                if (out.length() > 0 && out.charAt(out.length() - 1) != ' ') {
                    out.append(' ');
                }
                out.append(syllables(run));
            } else {
                if (out.length() > 0 && !run.startsWith(" ")) {
                    out.append(' ');
                }
                out.append(run);
            }
        }
        String result = out.toString();
        pinyinCache.put(label, result);
        return result;
    }

    private static boolean isHan(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    private String syllables(String han) {
        if (!transliteratorTried) {
            transliteratorTried = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
                } catch (Throwable e) {
                    transliterator = null;
                }
            }
        }
        if (transliterator == null) {
            return han;
        }
        String latin = ((android.icu.text.Transliterator) transliterator).transliterate(han);
        return latin.trim().replaceAll("\\s+", " ");
    }
}
