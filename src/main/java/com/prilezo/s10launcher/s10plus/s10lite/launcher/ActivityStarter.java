/*
 * Starts an activity from any context and shows a short toast instead of throwing when no activity
 * matches the intent or starting it is not permitted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.prilezo.s10launcher.s10plus.R;

/** Starts an activity; when none can take the intent, says so in a toast. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void start(Context context, Intent intent) {
        // Starting from a context that is not an Activity needs the new-task flag, and the flag is
        // added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
