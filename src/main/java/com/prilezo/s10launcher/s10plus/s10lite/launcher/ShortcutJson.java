/*
 * JSON object built from a string that also decodes a launch intent from its intent.launch URI and
 * resolves a user handle. Bad JSON, a missing key or a bad URI makes the constructor throw.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.compat.UserHandleInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.compat.UserManagerWrapper;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

final class ShortcutJson extends JSONObject {
    public final Intent launchIntent;
    public final UserHandleInfo userHandle;

    ShortcutJson(String input, Context context) throws URISyntaxException, JSONException {
        super(input);
        launchIntent = Intent.parseUri(getString("intent.launch"), 0);
        // Without a userHandle key the current user is used. With one, the serial number is looked
        // up, and a null result is rejected below as an invalid user.
        userHandle = has("userHandle") ? UserManagerWrapper.getInstance(context).getUserForSerialNumber(getLong("userHandle")) : UserHandleInfo.myUserHandle();
        if (userHandle == null) {
            throw new JSONException("Invalid user");
        }
    }
}
