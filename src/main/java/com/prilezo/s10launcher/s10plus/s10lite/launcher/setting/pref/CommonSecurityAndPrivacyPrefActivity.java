/*
 * Hosts the security and privacy settings fragment under a toolbar and stores the app lists that
 * screens launched for a result send back. onCreate adds the fragment under the SETTINGS_FRAGMENT
 * tag only on a fresh start, because on recreation the fragment manager restores it. It then
 * registers BackStackToolbarTitleListener to retitle the toolbar when the back stack changes.
 * onActivityResult saves the intent_key_apps string as selected apps for request 68 or as
 * confirmed apps for request 71.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.CommonSecurityAndPrivacyPreFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment.DividerListFragment;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity {

    private DividerListFragment fragment = null;
    private Toolbar toolbar;

    /**
     * The analytics event is logged after startActivity, so it is recorded only when that call
     * does not throw.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, CommonSecurityAndPrivacyPrefActivity.class);
        context.startActivity(intent);
        AnalyticsLogger.logEvent(context, "StartPrefActivity", "CommonSecurityAndPrivacyPrefActivity");
    }

    /**
     * Does nothing when called before onCreate has found the toolbar.
     */
    public final void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 68 stores the list whatever the result code, as long as an intent came back, and
        // save failures are only printed. Request 71 stores the list only on RESULT_OK.
        if (requestCode == 68) {
            if (intent != null) {
                String str = intent.getStringExtra("intent_key_apps");
                try {
                    LauncherSettings.saveSelectedApps(this, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 71 && resultCode == RESULT_OK) {
            LauncherSettings.saveConfirmedApps(this,
                    intent.getStringExtra("intent_key_apps"));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            fragment = new CommonSecurityAndPrivacyPreFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "SETTINGS_FRAGMENT").commit();
        }
        getFragmentManager().addOnBackStackChangedListener(new BackStackToolbarTitleListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen rather than navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
