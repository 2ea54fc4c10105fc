package com.prilezo.s10launcher.s10plus.s10lite.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;

/**
 * A dialog showing only a list of choices.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The list becomes the dialog's content, so it has layout params from here on. */
    public void setListView(ListView listView) {
        setContentView(listView);
    }
}
