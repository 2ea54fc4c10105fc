package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import themestore.ThemeStoreServer;

/** The replacement server on a folder of test data, images, and waiting for the app's threads. */
public final class StoreTestSupport {
    private StoreTestSupport() {
    }

    /** Serves theme "Blue Sky" (folder BlueSky) and wallpaper "sea"; the app is pointed at it. */
    public static ThemeStoreServer startServer() throws IOException {
        File root = Files.createTempDirectory("store").toFile();
        File theme = new File(root, "themes/BlueSky");
        theme.mkdirs();
        FileWriter info = new FileWriter(new File(theme, "theme.properties"));
        info.write("package_name=com.example.theme.bluesky\ntheme_name_en=Blue Sky\ntheme_name_cn=Blue Sky\nnew_hot_tag=1\n");
        info.close();
        image(new File(theme, "wallpaper.jpg"), 40, 30);
        image(new File(theme, "preview.jpg"), 10, 20);
        new File(root, "wallpapers").mkdirs();
        image(new File(root, "wallpapers/sea.jpg"), 64, 48);
        ThemeStoreServer server = new ThemeStoreServer(root);
        System.setProperty("s10.theme.server", server.start(0));
        return server;
    }

    /** A theme pack: an app whose activity also answers the theme intents' actions. */
    public static void installPack(Context context, String packageName, String label, String... actions) throws Exception {
        ComponentName component = TestApps.install(context, packageName, label);
        for (String action : actions) {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(action));
        }
    }

    public static void image(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Runs the main looper until the condition holds (the app's own threads post to it). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
