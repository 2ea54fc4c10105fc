package com.prilezo.s10launcher.s10plus.s10lite.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.speech.RecognizerIntent;

/** The intents that open the device's search and voice search. */
public final class SearchIntentHelper {
    private SearchIntentHelper() {
    }

    /** The global search activity, in a new task. */
    public static Intent getSearchIntent(Activity activity) {
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        ComponentName global = ((SearchManager) activity.getSystemService(Activity.SEARCH_SERVICE)).getGlobalSearchActivity();
        if (global != null) {
            intent.setComponent(global);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The hands-free voice search, or null when no app offers it. */
    public static Intent getVoiceSearchIntent(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(activity.getPackageManager()) != null ? intent : null;
    }
}
