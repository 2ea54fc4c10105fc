package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

final class BindTwoListsRunnable implements Runnable {
    final ArrayList list0;
    final ArrayList list1;
    final Launcher launcher;
    final boolean flag;

    BindTwoListsRunnable(Launcher mLauncher, ArrayList list0, ArrayList list1, boolean flag) {
        this.launcher = mLauncher;
        this.list0 = list0;
        this.list1 = list1;
        this.flag = flag;
    }
    @Override
    public final void run() {
        // Passes both lists and the flag unchanged to bindItemLists when run.
        this.launcher.bindItemLists(this.list0, this.list1, this.flag);
    }
}
