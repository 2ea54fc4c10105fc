package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

/** Where a drag starts; told how the drop ended. */
public interface DragSource {
    void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success);
}
