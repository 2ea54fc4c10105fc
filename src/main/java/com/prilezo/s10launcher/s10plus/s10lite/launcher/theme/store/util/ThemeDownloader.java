/*
 * Keeps wallpaper files under cacheDir and performs the theme store's downloads. Listing scans
 * cacheDir for ".jpg" files and strips the directory and extension to get names. parseWallpapers
 * maps each server entry to the same cacheDir + name + ".jpg" path, so the listing and the loaded
 * flag agree. open, readText, write and download form the I/O chain: open gives an HTTP stream,
 * write copies a stream to a file and closes both, and download routes that through a ".part"
 * file.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.WallpaperData;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local wallpaper store and the downloads of the theme store. Wallpapers are cacheDir +
 * name + ".jpg", their previews cacheDir + "preview/" + name + ".png"; "Cache/" holds copies
 * waiting to be imported. The online wallpaper list is kept in the app's files.
 */
public final class ThemeDownloader {
    /**
     * Ends with a slash, so names are appended directly. It is public and not final, so every path
     * built here follows its current value.
     */
    public static String cacheDir = FileUtils.getBaseDir() + "/wallpaper/";
    /**
     * Stored under context.getFilesDir(), not under cacheDir.
     */
    static final String LIST_FILE = "wallpapers.json";

    private ThemeDownloader() {
    }

    public static void prepareCache() {
        new File(cacheDir + "Cache/").mkdirs();
        new File(cacheDir + "preview/").mkdirs();
    }

    /** The wallpapers' names (without ".jpg"), sorted. */
    public static List<String> listFileNames() {
        List<String> names = new ArrayList<String>();
        for (String path : listWallpaperPaths()) {
            // Cuts cacheDir's length from the front and four characters (".jpg") from the end,
            // e.g. cacheDir + "sea.jpg" gives "sea".
            names.add(path.substring(cacheDir.length(), path.length() - 4));
        }
        return names;
    }

    /** The wallpapers' full paths, sorted by name. */
    public static List<String> listWallpaperPaths() {
        List<String> paths = new ArrayList<String>();
        // File.list returns null when cacheDir is missing or unreadable, which gives an empty
        // list.
        String[] files = new File(cacheDir).list();
        if (files != null) {
            for (String file : files) {
                // The match is case-sensitive, so ".JPG" files are not listed. The "Cache/" and
                // "preview/" subfolders drop out because their names lack ".jpg".
                if (file.endsWith(".jpg")) {
                    paths.add(cacheDir + file);
                }
            }
        }
        // Strings sort by char value, so "B" comes before "a".
        Collections.sort(paths);
        return paths;
    }

    public static boolean isCached(String path) {
        return FileUtils.exists(path);
    }

    public static boolean deleteCacheFile(String fileName) {
        return FileUtils.delete(cacheDir + fileName);
    }

    public static boolean deletePreviewFile(String fileName) {
        return FileUtils.delete(cacheDir + "preview/" + fileName);
    }

    /** The online wallpaper list as last fetched, or null. */
    public static String loadWallpaperListJson(Context context) {
        File file = new File(context.getFilesDir(), LIST_FILE);
        try {
            // readText closes the FileInputStream it is given.
            return file.exists() ? readText(new FileInputStream(file)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps a fetched wallpaper list for loadWallpaperListJson. */
    public static void saveWallpaperListJson(Context context, String json) throws IOException {
        // Replaces any previously stored list as a whole.
        write(new ByteArrayInputStream(json.getBytes("UTF-8")), new File(context.getFilesDir(), LIST_FILE));
    }

    /** {"wallpapers":[{"name", "url", "preview"}]}; each downloads to cacheDir + name + ".jpg". */
    public static List<WallpaperData> parseWallpapers(String json) {
        List<WallpaperData> wallpapers = new ArrayList<WallpaperData>();
        try {
            // Malformed JSON or a missing "wallpapers" key is caught below. The entries parsed so
            // far, possibly none, are returned.
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int index = 0; index < array.length(); index++) {
                JSONObject object = array.getJSONObject(index);
                WallpaperData data = new WallpaperData();
                // optString gives "" for a missing field, so an entry without a name maps to
                // cacheDir + ".jpg".
                data.name = object.optString("name");
                data.url = object.optString("url");
                data.preview = object.optString("preview");
                data.path = cacheDir + data.name + ".jpg";
                data.loaded = isCached(data.path);
                wallpapers.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wallpapers;
    }

    public static InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 30 seconds. A stalled connect or read throws SocketTimeoutException,
        // which is an IOException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // For HTTP error statuses such as 404, getInputStream throws, so callers get an
        // IOException rather than an error page.
        return connection.getInputStream();
    }

    public static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copy(in, out);
            // Decoding happens only after the whole stream is read, so multibyte characters split
            // across buffers are not broken.
            return out.toString("UTF-8");
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /** Downloads url to the file, through a temporary file so a broken download leaves none. */
    public static boolean download(String url, File target) {
        // For example, the target "x/BlueSky.zip" is written first to "x/BlueSky.zip.part".
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            write(open(url), part);
            // The result is renameTo's, so true means the complete file now sits at target.
            return part.renameTo(target);
        } catch (IOException e) {
            // Only IOException is caught here; the partial file is removed before returning false.
            part.delete();
            return false;
        }
    }

    /** Writes the stream to the file and closes both. */
    public static void write(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            StreamUtils.copy(in, out);
        } finally {
            // in is closed before out, and both are closed even when copy throws; errors while
            // closing are swallowed.
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }
}
