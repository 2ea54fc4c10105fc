/*
 * Base for settings pages that show their preferences in a list with one-pixel dividers and need
 * the launcher's grid layout. On creation it stores the paid flag, the application context and a
 * grid config. The config comes from the shared grid profile when one exists; otherwise it is
 * built from the current display's sizes. Subclasses read these fields, so they rely on onCreate
 * having run first.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherGridConfig;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherGridProfile;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

public class DividerListFragment extends BasePreferenceFragment {
    protected boolean isTablet = false;

    /**
     * Stays null until onCreate fills it from the profile or from the display.
     */
    protected LauncherGridConfig gridConfig = null;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages read this flag as the paid (prime) state: when it is false they mark their pro
        // rows. It is set once per creation.
        this.isTablet = AppUtils.isPrimeUser(getActivity());
        LauncherAppState app = LauncherAppState.getInstance();
        LauncherGridProfile idp = app.getGridProfile();
        this.hostActivity = getActivity().getApplicationContext();
        if (idp != null) {
            this.gridConfig = idp.getConfig();
        } else {
            // Without a profile the config is built here, and the minimum and maximum sizes are
            // fixed, so the call always receives 1 and 1000 for them whatever the screen.
            Point minSize = new Point();
            Point maxSize = new Point();
            Point realSize = new Point();
            minSize.x = 1;
            minSize.y = 1;
            maxSize.x = 1000;
            maxSize.y = 1000;
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // getRealSize exists only from API 17; older versions use getSize, which leaves out
            // areas such as the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(realSize);
            } else {
                display.getSize(realSize);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            this.gridConfig = app.createGridConfig(this.hostActivity, Math.min(minSize.x, minSize.y), Math.min(maxSize.x, maxSize.y), realSize.x, realSize.y, metrics.widthPixels, metrics.heightPixels);
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ListView list = (ListView) view.findViewById(android.R.id.list);
            if (list != null) {
                // The divider height is set both here and in onResume, so it is 1 pixel when the
                // view is first made and again each time the page returns.
                list.setDividerHeight(1);
            }
        }
        return view;
    }

    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            ListView list = (ListView) view.findViewById(android.R.id.list);
            if (list != null) {
                list.setDividerHeight(1);
            }
        }
    }

    public void onPause() {
        super.onPause();
    }
}
