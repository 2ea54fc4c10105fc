/*
 * Plain holder for the contact saved for one contact widget. The id is the widget id it belongs
 * to, alongside the name, the number and the path of a saved photo file. ContactStore stores and
 * reads these as one semicolon-joined string.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

public final class ContactInfo {
    private int id;
    private String name;
    private String number;
    private String photoPath;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getNumber() {
        return number;
    }

    public final void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public final String getPhotoPath() {
        return photoPath;
    }
}
