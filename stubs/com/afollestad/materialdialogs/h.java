// Stand-in for the material dialogs library, which no registry serves under this name: a dialog
// shown by the builder m, handed to the button callbacks of n.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class h extends AlertDialog {

    h(Context context, int theme) {
        super(context, theme);
    }
}
