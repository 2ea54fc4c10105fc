/*
 * Builds and controls one Dialog around the dialog_builder layout. The constructor finds the
 * title, message, content and button views once, and the setters fill them and return the builder
 * for chaining. show, isShowing and dismiss pass straight through to the same Dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * The launcher's own dialog: a title, a message or a content view, and up to two buttons.
 * A button with a listener only calls it, so the dialog stays open until the listener calls
 * dismiss(); a button without a listener just closes the dialog.
 */
public class DialogBuilder {
    /**
     * The single Dialog that every setter and show act on.
     */
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentView;

    public DialogBuilder(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_builder);
        titleView = (TextView) dialog.findViewById(R.id.dialog_builder_title);
        messageView = (TextView) dialog.findViewById(R.id.dialog_builder_message);
        contentView = (FrameLayout) dialog.findViewById(R.id.dialog_builder_content);
    }

    public DialogBuilder setTitle(int resId) {
        // getText keeps any styling of the string resource, unlike getString.
        return setTitle(dialog.getContext().getText(resId));
    }

    public DialogBuilder setTitle(CharSequence title) {
        setText(titleView, title);
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        return setMessage(dialog.getContext().getText(resId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        setText(messageView, message);
        return this;
    }

    public DialogBuilder setView(View view) {
        // Any earlier content view is dropped first, so passing null just clears the area.
        contentView.removeAllViews();
        if (view != null) {
            // Fills the width and takes only the height the view needs.
            contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        return setButton(R.id.dialog_builder_positive, textId, listener);
    }

    public DialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        return setButton(R.id.dialog_builder_negative, textId, listener);
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private DialogBuilder setButton(int id, int textId, final View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        // Calling the same setter again replaces both the text and the click handler, since
        // setOnClickListener keeps only one listener.
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is final and captured here, so the choice between calling it and
                // closing the dialog is fixed when the button is set.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text sets the view to GONE so it takes no space; any other text makes it
        // VISIBLE again.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
