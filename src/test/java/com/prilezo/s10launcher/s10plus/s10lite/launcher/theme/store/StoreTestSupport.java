/*
 * Helpers for the theme tests. startServer writes a temporary folder of theme data and serves it,
 * publishing its address in a system property. installPack, apps and iconPack register fake apps
 * and packs with Robolectric's package manager; iconPack builds on installPack and serves an
 * appfilter and one coloured drawable as the pack's resources. icons walks the launcher's view
 * tree to report where an app's icon appears and its centre colour, and until pumps the main
 * looper while the app's threads finish.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.FastBitmapDrawable;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.ItemInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.TestApps;

import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import themestore.ThemeStoreServer;

/** The replacement server on a folder of test data, images, and waiting for the app's threads. */
public final class StoreTestSupport {
    /**
     * Not instantiable; every member is static.
     */
    private StoreTestSupport() {
    }

    /** Serves theme "Blue Sky" (folder BlueSky) and wallpaper "sea"; the app is pointed at it. */
    public static ThemeStoreServer startServer() throws IOException {
        // A new temporary directory on each call, so separate runs do not share data.
        File root = Files.createTempDirectory("store").toFile();
        File theme = new File(root, "themes/BlueSky");
        theme.mkdirs();
        FileWriter info = new FileWriter(new File(theme, "theme.properties"));
        // The name and package written here are what the online theme test later expects to see
        // listed and applied.
        info.write("package_name=com.example.theme.bluesky\ntheme_name_en=Blue Sky\ntheme_name_cn=Blue Sky\nnew_hot_tag=1\n");
        info.close();
        // ImageIO writes PNG data even though these files end in .jpg.
        image(new File(theme, "wallpaper.jpg"), 40, 30);
        image(new File(theme, "preview.jpg"), 10, 20);
        new File(root, "wallpapers").mkdirs();
        image(new File(root, "wallpapers/sea.jpg"), 64, 48);
        ThemeStoreServer server = new ThemeStoreServer(root);
        // The value start returns is published as the s10.theme.server property; the caller must
        // stop the returned server.
        System.setProperty("s10.theme.server", server.start(0));
        return server;
    }

    /** A theme pack: an app whose activity also answers the theme intents' actions. */
    public static void installPack(Context context, String packageName, String label, String... actions) throws Exception {
        ComponentName component = TestApps.install(context, packageName, label);
        for (String action : actions) {
            // Each action becomes another filter on the same activity, so one package can answer
            // several theme intents.
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(action));
        }
    }

    /** Apps Alpha to Echo, which fill the dock, and Zulu, which goes to the page. */
    public static ComponentName[] apps(Context context) {
        String[] names = {"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Zulu"};
        ComponentName[] apps = new ComponentName[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each package is com.example plus the lower-cased name, e.g. "Bravo" becomes
            // com.example.bravo; tests rely on this order through apps[0] to apps[5].
            apps[i] = TestApps.install(context, "com.example." + names[i].toLowerCase(), names[i]);
        }
        return apps;
    }

    /**
     * A pack whose appfilter.xml gives each of the apps its one icon, a solid colour; its resources
     * are served to the package manager as the host serves an installed pack's.
     */
    public static void iconPack(Context context, String packageName, String label, final int color, ComponentName... apps) throws Exception {
        // The pack answers the org.adw.launcher.THEMES action.
        installPack(context, packageName, label, "org.adw.launcher.THEMES");
        final StringBuilder filter = new StringBuilder("<resources>");
        for (ComponentName app : apps) {
            // Each app becomes an item whose component is its flattened ComponentName inside
            // ComponentInfo{...}, and all items name the same drawable, "icon".
            filter.append("<item component=\"ComponentInfo{").append(app.flattenToString()).append("}\" drawable=\"icon\"/>");
        }
        filter.append("</resources>");
        Resources own = context.getResources();
        // Resources registered here under the pack's package name are returned for that package,
        // built on the test app's own assets, metrics and configuration.
        ShadowPackageManager.resources.put(packageName, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // The appfilter xml resolves to 1 and the icon drawable to 2; any other lookup
                // gets 0, as if not found.
                return (name + "." + type).equals("appfilter.xml") ? 1 : (name + "." + type).equals("icon.drawable") ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // A new parser on each call, so every read starts at the top of the filter text.
                final XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(new StringReader(filter.toString()));
                } catch (XmlPullParserException e) {
                    throw new AssertionError(e);
                }
                // A proxy presents the plain pull parser as an XmlResourceParser: close does
                // nothing and returns null, and every other call is forwarded to the parser by
                // reflection.
                return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(parser, args));
            }

            @Override
            public Drawable getDrawable(int id) {
                // Any id gives a drawable of the pack colour, so every mapped app shows the same
                // solid colour.
                return new ColorDrawable(color);
            }
        });
    }

    /** Where the app's icons show in the launcher (page, dock, drawer), each with its centre pixel. */
    public static String icons(Launcher launcher, ComponentName app) {
        // The TreeSet sorts entries and drops duplicates, so the result is stable, e.g. "[dock
        // ffff0000, drawer ffff0000]".
        TreeSet<String> found = new TreeSet<>();
        collectIcons(launcher.getWindow().getDecorView(), app, found);
        return found.toString();
    }

    private static void collectIcons(View view, ComponentName app, TreeSet<String> found) {
        // Depth-first: children are visited before the view itself is checked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectIcons(((ViewGroup) view).getChildAt(i), app, found);
        }
        // Only TextViews tagged with an ItemInfo whose intent targets the given app count.
        if (view instanceof TextView && view.getTag() instanceof ItemInfo && app.equals(((ItemInfo) view.getTag()).getIntent().getComponent())) {
            ItemInfo item = (ItemInfo) view.getTag();
            // Index 1 of the compound drawables is the top one, where the icon bitmap is drawn.
            Bitmap icon = ((FastBitmapDrawable) ((TextView) view).getCompoundDrawables()[1]).getBitmap();
            // AppInfo items count as drawer, other items in the hotseat container as dock, and the
            // rest as page; the centre pixel's ARGB prints as hex, e.g. opaque red gives ffff0000.
            found.add((item instanceof AppInfo ? "drawer" : item.container == ItemInfo.CONTAINER_HOTSEAT ? "dock" : "page")
                    + " " + Integer.toHexString(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
        }
    }

    public static void image(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // The image is a blank RGB picture; only its size matters to the callers.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Runs the main looper until the condition holds (the app's own threads post to it). */
    public static void until(BooleanSupplier condition) {
        // The condition gets a 20 second deadline before the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper is idled before each check so that results posted from background threads
            // are delivered; the short sleep gives those threads time to run.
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
