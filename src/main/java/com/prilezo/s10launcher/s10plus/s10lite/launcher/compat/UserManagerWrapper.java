/*
 * Turns stored profile serial numbers back into UserHandleInfo objects through the system
 * UserManager.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/** Finds user profiles by the serial numbers stored with items. */
public class UserManagerWrapper {
    private final UserManager userManager;

    private UserManagerWrapper(Context context) {
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserManagerWrapper getInstance(Context context) {
        // Returns a new wrapper on each call, built on the application context rather than the
        // caller's.
        return new UserManagerWrapper(context.getApplicationContext());
    }

    public UserHandleInfo getUserForSerialNumber(long serial) {
        UserHandle user = userManager.getUserForSerialNumber(serial);
        // Null when no profile has that serial, e.g. one that has been removed.
        return user == null ? null : new UserHandleInfo(user);
    }
}
