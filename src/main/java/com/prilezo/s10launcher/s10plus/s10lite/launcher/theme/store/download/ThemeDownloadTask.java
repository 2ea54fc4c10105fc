/*
 * Downloads one zip theme archive into themeDir and unpacks it into a folder named after the
 * archive. It then deletes the archive and, on the UI thread, either broadcasts the
 * installed-theme action or shows a network toast. doInBackground returns the outcome that
 * onPostExecute acts on. The URL and themeDir fix all file names, so each task handles exactly one
 * archive.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.ThemeInstalledView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an online theme, a zip archive, and unpacks it into the folder themeDir + the
 * archive's name (e.g. ".../BlueSky.zip" into themeDir + "BlueSky"), the theme's name without
 * spaces. Then the store lists it under the installed themes.
 */
public class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final String themeDir;
    private final Context context;

    public ThemeDownloadTask(String url, String themeDir, Context context) {
        this.url = url;
        this.themeDir = themeDir;
        // Keeping the application context means the task holds no activity during the download,
        // and the broadcast or toast still works after the activity is gone.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The archive name is the text after the last slash, e.g. ".../themes/BlueSky.zip" gives
        // "BlueSky.zip" and the folder "BlueSky". The name must contain a dot, because
        // substring(0, -1) throws.
        String archive = url.substring(url.lastIndexOf('/') + 1);
        File dir = new File(themeDir, archive.substring(0, archive.lastIndexOf('.')));
        File zip = new File(themeDir, archive);
        // A failed download returns before the try, so there is no zip to delete and nothing is
        // extracted.
        if (!ThemeDownloader.download(url, zip)) {
            return false;
        }
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            try {
                // Each getNextEntry positions the stream at that entry's data, so the copy below
                // reads just that one entry.
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Parent folders are created here because an archive can list files without
                    // separate directory entries.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        StreamUtils.copy(in, out);
                    } finally {
                        // Only the file stream is closed; the zip stream stays open for the next
                        // entry.
                        out.close();
                    }
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The archive is deleted after success and after failure alike. Files extracted before
            // an error stay in the folder.
            zip.delete();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            context.sendBroadcast(new Intent(ThemeInstalledView.installedThemeAction));
        } else {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
