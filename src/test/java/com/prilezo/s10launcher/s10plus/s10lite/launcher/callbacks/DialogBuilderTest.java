/*
 * Checks DialogBuilder's chained setters and the dialog it shows, found through ShadowDialog's
 * latest dialog. A positive button with a listener runs it and leaves the dialog open. A negative
 * button given a null listener closes the dialog. The dismiss listener is counted only after the
 * main looper is idled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

    @Test
    public void buttonsCallTheirListenersAndDismissCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DialogBuilder builder = new DialogBuilder(activity);
        // One-element arrays let the anonymous listeners change counts held in final locals.
        final int[] clicks = new int[1];
        final int[] dismissals = new int[1];
        builder.setTitle("Title").setMessage("Message")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    public void onClick(View v) {
                        clicks[0]++;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        dismissals[0]++;
                    }
                });
        builder.show();
        // isShowing on the builder reflects the dialog it created in show.
        assertTrue(builder.isShowing());
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Message", ((TextView) shown.findViewById(R.id.dialog_builder_message)).getText().toString());

        // The positive listener runs and the dialog stays open until it is dismissed.
        shown.findViewById(R.id.dialog_builder_positive).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(builder.isShowing());

        // A button without a listener closes the dialog.
        shown.findViewById(R.id.dialog_builder_negative).performClick();
        assertFalse(builder.isShowing());
        // The dismiss callback is only counted after idling the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissals[0]);
    }
}
