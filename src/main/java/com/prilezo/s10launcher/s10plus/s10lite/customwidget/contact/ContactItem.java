/*
 * Plain holder for one row of the contact picker: display name, phone number and an
 * already-decoded photo bitmap. The rows are filled while the contacts provider is read and are
 * shown by ContactListAdapter.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.graphics.Bitmap;

public final class ContactItem {
    private Bitmap photo;
    private String name;
    private String number;

    public final String getName() {
        return name;
    }

    public final void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getNumber() {
        return number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final Bitmap getPhoto() {
        return photo;
    }


}
