/*
 * Backup agent whose empty onCreate adds no helpers, so it backs nothing up.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.backup.BackupAgentHelper;

public class LauncherBackupAgentHelper extends BackupAgentHelper {

    @Override
    public void onCreate() {
    }

}
