/*
 * Sorts picker rows by name using the default locale's Collator on trimmed names. A collator tie
 * falls back to plain String order on the untrimmed names, so "Ann" and "Ann " still get a fixed
 * order, with "Ann" first.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import java.text.Collator;
import java.util.Comparator;

final class ContactNameComparator implements Comparator<ContactItem> {
    final ContactsSelectActivity activity;

    ContactNameComparator(ContactsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(ContactItem c1, ContactItem c2) {
        int flag = Collator.getInstance().compare(c1.getName().trim(), c2.getName().trim());
        if (flag == 0) {
            return c1.getName().compareTo(c2.getName());
        } else {
            return flag;
        }
    }
}
