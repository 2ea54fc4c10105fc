// Stand-in for the in-app billing library, which is not rebuilt here: the application's billing
// helper. There is no store, so nothing is ever paid: a purchase is not made and isPurchased
// answers false. Only a test's own call to setPaidForTest may make it answer paid; nothing in the
// program calls it.
package org.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class i {

    private static boolean paidForTest;

    /** The configuration is the application's own; the stand-in needs nothing from it. */
    public i(Context context, Object configuration) {
    }

    public boolean isPurchased() {
        return paidForTest;
    }

    public void purchase(Activity activity) {
        Log.i("Billing", "no store: purchase from " + activity + " not made");
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
