/*
 * Wraps an Android UserHandle; instances are made only in this package, e.g. by myUserHandle for
 * the profile running this process.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** A user profile that items belong to. */
public class UserHandleInfo {
    final UserHandle user;

    UserHandleInfo(UserHandle user) {
        this.user = user;
    }

    public static UserHandleInfo myUserHandle() {
        return new UserHandleInfo(Process.myUserHandle());
    }
}
