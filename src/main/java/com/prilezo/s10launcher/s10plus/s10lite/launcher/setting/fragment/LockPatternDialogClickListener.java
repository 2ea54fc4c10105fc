/*
 * Confirm button of the set-lock-pattern dialog. It opens the pattern setup screen and then closes
 * the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Context;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.ChooseLockPattern;

final class LockPatternDialogClickListener implements android.view.View.OnClickListener {
    final int action;
    final Context ctx;
    final DialogBuilder dialog;

    LockPatternDialogClickListener(Context context, DialogBuilder dialogbuilder) {
        super();
    	// action is always set to 101, so onClick always takes the 101 case and starts
    	// ChooseLockPattern with request code 1102.
    	action = 101;
        ctx = context;
        dialog = dialogbuilder;
    }

	@Override
	public final void onClick(View v) {
		switch (action){
		case 101:
			ChooseLockPattern.start(ctx, 1102);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
