/*
 * Tests of the shared LabelCache: Han characters become space-separated pinyin words while Latin
 * text passes through unchanged, Han labels get sort keys that collate them among Latin ones, and
 * each label gets a one-character section label.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.Collator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelCacheTest {
    private final LabelCache cache = LabelCache.getInstance();

    @Test
    public void hanBecomesPinyinWordsAndLatinPassesThrough() {
        assertEquals("wei xin", cache.toPinyin("微信"));
        assertEquals("QQ kong jian", cache.toPinyin("QQ空间"));
        assertEquals("Photo Editor", cache.toPinyin("Photo Editor"));
    }

    @Test
    public void sortKeysPlaceHanLabelsAmongLatinOnes() {
        // The default-locale Collator is used, the same kind of comparison a sorted app list would
        // make.
        Collator collator = Collator.getInstance();
        // 微信 (wei xin) sorts after Maps and before Zoom.
        assertTrue(collator.compare(cache.getSortKey("微信"), "Maps") > 0);
        assertTrue(collator.compare(cache.getSortKey("微信"), "Zoom") < 0);
    }

    @Test
    public void sectionLabels() {
        // The Han label takes its pinyin initial, leading spaces are skipped and the letter is
        // upper-cased, a leading digit gives "#", and an empty label gives "".
        assertEquals("W", cache.getSectionLabel("微信"));
        assertEquals("G", cache.getSectionLabel(" gmail"));
        assertEquals("#", cache.getSectionLabel("360 Security"));
        assertEquals("", cache.getSectionLabel(""));
    }
}
