/*
 * Installs the sixteen EXAMPLE_APPS through TestApps and starts the launcher. It then writes each
 * workspace page and the dock as one line of cells and titles, and draws the whole window into a
 * PNG. Native graphics mode makes drawing produce real pixels, and the screen qualifiers fix the
 * size of the picture.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the real Launcher on a few example apps, prints what the
 * home screen shows and saves a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartLauncher {
    /**
     * Each name becomes a package com.example.<name in lower case> labelled with the name; for
     * example, "Phone" becomes com.example.phone.
     */
    static final String[] EXAMPLE_APPS = {"Phone", "Messages", "Camera", "Gallery", "Browser", "Calendar",
            "Clock", "Contacts", "Email", "Files", "Maps", "Music", "Notes", "Weather", "Calculator", "Store"};

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String name : EXAMPLE_APPS) {
            TestApps.install(context, "com.example." + name.toLowerCase(), name);
        }
        Launcher launcher = TestApps.startLauncher().get();
        for (int p = 0; p < launcher.workspace.getChildCount(); p++) {
            print("Page " + (p + 1), (CellLayout) launcher.workspace.getChildAt(p));
        }
        print("Dock", launcher.hotseat);
        View root = launcher.getWindow().getDecorView();
        // At xxhdpi, three pixels per dp, the configured 411 by 891 dp screen is 1233 by 2673
        // pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // The bitmap is filled with a solid color before drawing, so parts of the window the
        // launcher leaves transparent come out in that color rather than empty.
        canvas.drawColor(Color.rgb(30, 58, 95));
        root.draw(canvas);
        // The target directory must already exist; otherwise FileOutputStream throws and the run
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + ": target/home.png");
    }

    /**
     * Walks the grid row by row, left to right within a row, and adds "[x,y] title" for each cell
     * whose view carries an ItemInfo. Empty cells and views without an ItemInfo are left out.
     */
    private static void print(String name, CellLayout layout) {
        StringBuilder line = new StringBuilder(name + " (" + layout.getCountX() + "x" + layout.getCountY() + "):");
        for (int y = 0; y < layout.getCountY(); y++) {
            for (int x = 0; x < layout.getCountX(); x++) {
                View v = layout.getChildAt(x, y);
                if (v != null && v.getTag() instanceof ItemInfo) {
                    line.append("  [").append(x).append(',').append(y).append("] ").append(((ItemInfo) v.getTag()).title);
                }
            }
        }
        System.out.println(line);
    }
}
