/*
 * Sets a new lock pattern in two steps, driven by the pattern view's listener. firstPattern holds
 * the state: null while waiting for the first drawing, and the first drawing while waiting for the
 * confirmation. A matching second drawing is saved and returned with RESULT_OK. A mismatch
 * restarts from the first step.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** Sets the lock pattern: drawn once, then again to confirm; stored with RESULT_OK. */
public class ChooseLockPattern extends Activity implements LockPatternView.OnPatternListener {
    /**
     * A pattern has one digit per dot, so its length is the dot count: "012" is too short, "0125"
     * is accepted.
     */
    static final int MIN_DOTS = 4;
    private TextView message;
    private LockPatternView patternView;
    private String firstPattern;

    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, ChooseLockPattern.class);
        // Only an Activity can get a result back; any other context has no task of its own and
        // must use FLAG_ACTIVITY_NEW_TASK, and then no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Same as start, for callers that hold an Activity.
     */
    public static void startChooseLockPattern(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        message = (TextView) findViewById(R.id.lock_pattern_message);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(this);
        message.setText(R.string.lock_pattern_draw);
    }

    @Override
    public void onPatternDetected(String pattern) {
        // The grid is cleared before any branch, so every attempt begins on an empty grid.
        patternView.clearPattern();
        if (firstPattern == null) {
            // A first drawing that is too short leaves firstPattern null, so the next drawing is
            // again a first drawing.
            if (pattern.length() < MIN_DOTS) {
                message.setText(R.string.lock_pattern_too_short);
            } else {
                firstPattern = pattern;
                message.setText(R.string.lock_pattern_confirm);
            }
        } else if (firstPattern.equals(pattern)) {
            // The pattern is saved before the result is set and the screen closes.
            LauncherSettings.setLockPattern(this, pattern);
            setResult(RESULT_OK);
            finish();
        } else {
            // After a mismatch both drawings must be made again.
            firstPattern = null;
            message.setText(R.string.lock_pattern_mismatch);
        }
    }
}
