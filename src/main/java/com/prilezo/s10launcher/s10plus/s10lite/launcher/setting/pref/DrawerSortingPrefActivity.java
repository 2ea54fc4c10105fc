/*
 * Opens the app drawer sorting settings: start launches the activity and logs an analytics event,
 * and onCreate reshapes the shared settings layout before it adds DrawerSortingPreFragment. The
 * fragment goes in under SETTINGS_FRAGMENT only on a fresh start.
 * BackStackToolbarTitleListenerDrawer then keeps the toolbar title matched to the fragment on top
 * of the back stack.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.DividerListFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.DrawerSortingPreFragment;

/**
 * Same setup as the security screen, but it hosts DrawerSortingPreFragment under a taller toolbar area
 * with no divider.
 */
public class DrawerSortingPrefActivity extends AppCompatActivity {

    private DividerListFragment fragment = null;
    private Toolbar toolbar;
    private ViewGroup toolbarContainer;

    public static void start(Context context) {
        final Intent intent = new Intent(context, DrawerSortingPrefActivity.class);
        context.startActivity(intent);
        AnalyticsLogger.logEvent(context, "StartPrefActivity", "DrawerSortingPrefActivity");
    }

    /**
     * Does nothing until onCreate has assigned the toolbar.
     */
    public final void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar must have a parent view group with layout params, because the height is set
        // on that container rather than on the toolbar itself.
        toolbarContainer = (ViewGroup) toolbar.getParent();
        final ViewGroup.LayoutParams params = toolbarContainer.getLayoutParams();
        // The height comes from the sort_dialog_height dimension in pixels and replaces whatever
        // the shared layout declared.
        params.height = getResources().getDimensionPixelSize(R.dimen.sort_dialog_height);
        toolbarContainer.setLayoutParams(params);
        View divider = findViewById(R.id.toolbar_divider);
        // The null check lets layouts without a toolbar_divider view still load.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            fragment = new DrawerSortingPreFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "SETTINGS_FRAGMENT").commit();
        }
        getFragmentManager().addOnBackStackChangedListener(new BackStackToolbarTitleListenerDrawer(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
