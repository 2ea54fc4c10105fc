/*
 * Shows wallpapers full screen in a pager, opened either on a locally saved file named by the
 * "fileName" extra or on an online item passed as the "wallpaper_data" extra. onCreate records
 * which source applies in fromData and picks the start page. It then hands the activity to
 * WallpaperPagerAdapter and to the set, back, crop and refresh listeners, which read its fields. A
 * "finish" order coming back from a child activity is passed on to this activity's own caller.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.WallpaperData;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

import java.util.List;

public class WallpaperViewPagerActivity extends Activity {
    /**
     * Set only for the online source; fromData is then true and fileNames stays null.
     */
    WallpaperData wallpaperData;
    List<String> fileNames;
    boolean fromData = false;
    ViewPager viewPager;
    WallpaperPagerAdapter pagerAdapter;

    private Button setButton;
    private ImageView backButton;
    private ImageView cropButton;

    private View.OnClickListener setClickListener;
    private View.OnClickListener backClickListener;
    private View.OnClickListener cropClickListener;

    public WallpaperViewPagerActivity() {
        super();

        // The listeners are built in the constructor, before onCreate, so they exist when onCreate
        // attaches them. Each one receives this activity.
        this.setClickListener = new WallpaperApplyListener(this);
        this.backClickListener = new WallpaperCloseListener(this);
        this.cropClickListener = new WallpaperCropListener(this);
    }

    /**
     * Shows or hides the loading overlay. onCreate shows it for the online source and gives it a
     * refresh click listener.
     */
    final void showLoading(boolean bshow) {
        View watting = findViewById(R.id.watting);
        if (bshow == true) {
            watting.setVisibility(View.VISIBLE);
        } else {
            watting.setVisibility(View.GONE);
        }
    }

    public final void showNetworkUnavailable() {
        Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("order") != null
                        && data.getStringExtra("order").equals("finish")) {
                    // Relaying the order lets each activity in the chain finish. This one returns
                    // RESULT_OK with "finish", so WallpaperLocalView then finishes the tab
                    // activity.
                    Intent finish = new Intent();
                    finish.putExtra("order", "finish");
                    this.setResult(Activity.RESULT_OK, finish);
                    this.finish();
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_viewpager_activity);

        // 解析传进来的参数
        String fileName = getIntent().getStringExtra("fileName");
        // Integer.MAX_VALUE marks "not found". It stays there when no path matches or neither
        // extra is usable, and is then replaced by 0 after a toast.
        int currentIndex = Integer.MAX_VALUE;
        if (fileName != null) {
            fileNames = ThemeDownloader.listWallpaperPaths();
            for (int i = 0; i < fileNames.size(); i++) {
                String file = fileNames.get(i);
                // The base name between the last "/" and the last "." is compared with the extra.
                // For example, "/x/Cache/sunset.jpg" yields "sunset". Paths lacking either
                // character are skipped.
                if (file.contains("/") && file.contains(".")) {
                    String curFileName = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf("."));
                    if (TextUtils.equals(curFileName, fileName)) {
                        // There is no break, so when several paths share a base name the last one
                        // wins.
                        currentIndex = i;
                    }
                }
            }
            fromData = false;
        } else {
            wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
            if (wallpaperData != null) {
                fromData = true;
                showLoading(true);
                currentIndex = 1;
            }
        }

        if (currentIndex == Integer.MAX_VALUE) {
            Toast.makeText(this, "wallpaper is no found", Toast.LENGTH_LONG).show();
            currentIndex = 0;
        }

        backButton = (ImageView) this.findViewById(R.id.back);
        cropButton = (ImageView) this.findViewById(R.id.cropper);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        setButton = (Button) this.findViewById(R.id.wallpaperset);
        pagerAdapter = new WallpaperPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        setButton.setOnClickListener(setClickListener);
        backButton.setOnClickListener(backClickListener);
        cropButton.setOnClickListener(cropClickListener);

        findViewById(R.id.watting).setOnClickListener(new WallpaperRefreshListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
