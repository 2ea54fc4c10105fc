/*
 * Checks the LauncherFlags bitmap helpers on plain blue test icons, under the plain Application
 * class with native graphics so pixels can be read back. The badge test checks that drawCountBadge
 * draws on a copy and leaves the source alone, draws nothing for a count of 0, and uses a colour
 * that differs from the WhatsApp badge. The scale test checks what measureIconScale returns for an
 * icon with a transparent margin and for one without.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherFlagsTest {

    /**
     * Returns a size x size bitmap that is transparent except for a blue square inset by the given
     * number of pixels on each side; solid(100, 25) is blue from 25 to 74, a 50x50 centre.
     */
    private static Bitmap solid(int size, int inset) {
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = inset; y < size - inset; y++) {
            for (int x = inset; x < size - inset; x++) {
                icon.setPixel(x, y, Color.BLUE);
            }
        }
        return icon;
    }

    @Test
    public void countBadgeIsDrawnOnACopy() {
        Bitmap icon = solid(96, 0);
        Bitmap badged = LauncherFlags.drawCountBadge(RuntimeEnvironment.getApplication(), icon, 5, 1f);
        // The top-right corner turns badge red; the source and the opposite corner stay blue.
        int corner = badged.getPixel(84, 12);
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 100);
        // The source keeps its colour, so the badge went onto a copy.
        assertEquals(Color.BLUE, icon.getPixel(84, 12));
        assertEquals(Color.BLUE, badged.getPixel(4, 90));
        // No count, no badge.
        Bitmap plain = LauncherFlags.drawCountBadge(RuntimeEnvironment.getApplication(), icon, 0, 1f);
        assertEquals(Color.BLUE, plain.getPixel(84, 12));
        // The WhatsApp badge gives a different colour at the same pixel for the same count.
        assertNotEquals(badged.getPixel(84, 12),
                LauncherFlags.drawWhatsAppBadge(RuntimeEnvironment.getApplication(), icon, 5, 1f).getPixel(84, 12));
    }

    @Test
    public void iconScaleMeasuresThePadding() {
        float[] padded = LauncherFlags.measureIconScale(solid(100, 25));
        // A 50 px square in a 100 px icon reads as 1 in slot 0 and 2 = 100 / 50 in slot 1.
        assertEquals(1f, padded[0], 0.01f);
        assertEquals(2f, padded[1], 0.01f);
        float[] full = LauncherFlags.measureIconScale(solid(100, 0));
        // An icon with no margin gives 1 in slot 1.
        assertEquals(1f, full[1], 0.01f);
    }
}
