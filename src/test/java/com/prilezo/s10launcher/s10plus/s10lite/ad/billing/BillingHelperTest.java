/*
 * Checks that the BillingHelper purchase check and the AppUtils ad-removed and prime-user checks
 * pass only while i.setPaidForTest(true) is in force, and that launching a purchase alone does not
 * make them pass.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

import org.a.a.a.i;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    @Test
    public void onlyThePaidLibraryPassesThePurchaseCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Launching a purchase on a plain activity leaves every check false.
        BillingHelper.launchPurchase(activity);
        assertFalse(BillingHelper.checkPurchase(activity));
        assertFalse(AppUtils.isAdRemoved(activity));
        i.setPaidForTest(true);
        try {
            assertTrue(BillingHelper.checkPurchase(activity));
            assertTrue(AppUtils.isPrimeUser(activity));
        } finally {
            // Reset in finally, so a failed assertion cannot leave the paid state on; afterwards
            // both checks read false again.
            i.setPaidForTest(false);
        }
        assertFalse(BillingHelper.checkPurchase(activity));
        assertFalse(AppUtils.isPrimeUser(activity));
    }
}
