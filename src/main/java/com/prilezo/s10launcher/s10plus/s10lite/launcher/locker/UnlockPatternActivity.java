/*
 * Asks for the stored lock pattern before letting the user through. Both start methods launch it
 * for a result and put the request code, an optional title and an optional intent to run after
 * unlocking into its extras. Each drawing from the pattern view is compared with the saved
 * pattern. A wrong one keeps the screen open. The right one starts the follow-up screen and closes
 * with RESULT_OK.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.HideAppsShowActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Asks for the stored lock pattern. The right pattern gives RESULT_OK and starts what it guards:
 * the given intent, or for request 1101 the hidden apps.
 */
public class UnlockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
    /**
     * Request code for which a missing follow-up intent falls back to the hidden apps screen.
     */
    static final int REQUEST_HIDDEN_APPS = 1101;
    private TextView message;
    private LockPatternView patternView;

    /**
     * Same as startForResult.
     */
    public static void start(Activity activity, int requestCode, String title, Intent onUnlock) {
        startForResult(activity, requestCode, title, onUnlock);
    }

    public static void startForResult(Activity activity, int requestCode, String title, Intent onUnlock) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class)
                .putExtra("request_code", requestCode)
                .putExtra("title", title)
                .putExtra("on_unlock", onUnlock);
        // The request code is also put in the extras because the started activity cannot read its
        // caller's request code.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        message = (TextView) findViewById(R.id.lock_pattern_message);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(this);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            message.setText(title);
        } else {
            // With no title the default unlock prompt is shown.
            message.setText(R.string.lock_pattern_unlock);
        }
    }

    @Override
    public void onPatternDetected(String pattern) {
        patternView.clearPattern();
        // Plain string equality; if no pattern is stored, the comparison is with null and every
        // drawing counts as wrong.
        if (!pattern.equals(LauncherSettings.getLockPattern(this))) {
            message.setText(R.string.lock_pattern_wrong);
            return;
        }
        Intent next = getIntent().getParcelableExtra("on_unlock");
        // The fallback is used only when no intent was passed and the request code is 1101.
        if (next == null && getIntent().getIntExtra("request_code", 0) == REQUEST_HIDDEN_APPS) {
            next = new Intent(this, HideAppsShowActivity.class);
        }
        if (next != null) {
            // The follow-up screen is started before this one finishes; leaving with back keeps
            // the default cancelled result.
            startActivity(next);
        }
        setResult(RESULT_OK);
        finish();
    }
}
