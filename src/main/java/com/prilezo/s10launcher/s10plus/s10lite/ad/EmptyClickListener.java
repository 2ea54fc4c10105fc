/*
 * A View.OnClickListener whose onClick does nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
