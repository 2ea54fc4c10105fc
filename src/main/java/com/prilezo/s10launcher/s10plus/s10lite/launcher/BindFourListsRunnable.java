package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

/**
 * Defers bindItems with four lists until it is run. The lists are held by reference, so changes
 * made before then are seen.
 */
final class BindFourListsRunnable implements Runnable {
    final ArrayList list0;
    final ArrayList list1;
    final ArrayList list2;
    final ArrayList list3;
    final Launcher launcher;
    BindFourListsRunnable(Launcher mLauncher, ArrayList mArrayList, ArrayList list1, ArrayList list2, ArrayList list3) {
        this.launcher = mLauncher;
        this.list0 = mArrayList;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
    }
    @Override
    public final void run() {
        this.launcher.bindItems(this.list0, this.list1, this.list2, this.list3);
    }
}
