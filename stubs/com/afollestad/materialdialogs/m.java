// Stand-in for the material dialogs library, which no registry serves under this name: the
// builder of a dialog with a title, a content text, a positive and a negative button. f() shows it
// as a platform AlertDialog and hands button clicks to the callback n.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m {

    final Context context;
    u theme;
    CharSequence title;
    CharSequence content;
    CharSequence positiveText;
    CharSequence negativeText;
    n callback;
    boolean canceledOnTouchOutside = true;
    DialogInterface.OnCancelListener cancelListener;

    public m(Context context) {
        this.context = context;
    }

    /** The theme. */
    public m e(u theme) {
        this.theme = theme;
        return this;
    }

    /** The title. */
    public m a(int titleRes) {
        return a(context.getText(titleRes));
    }

    public m a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** The content text. */
    public m b(int contentRes) {
        return b(context.getText(contentRes));
    }

    public m b(CharSequence content) {
        this.content = content;
        return this;
    }

    /** The positive button's text. */
    public m c(int textRes) {
        positiveText = context.getText(textRes);
        return this;
    }

    /** The negative button's text. */
    public m d(int textRes) {
        negativeText = context.getText(textRes);
        return this;
    }

    /** An option whose meaning the callers do not show; these dialogs need nothing from it. */
    public m d() {
        return this;
    }

    /** The button callback. */
    public m a(n callback) {
        this.callback = callback;
        return this;
    }

    /** Whether a touch outside the dialog cancels it; the back key still does. */
    public m a(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public m a(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** Builds and shows the dialog. */
    public h f() {
        final h dialog = new h(context, theme == u.a ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : 0);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (content != null) {
            dialog.setMessage(content);
        }
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.a(dialog);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.b(dialog);
                }
            }
        };
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, buttons);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, buttons);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
