/*
 * Stores the contact chosen for each contact widget as one string keyed by the widget id, holding
 * the name, number and photo path joined with semicolons. Saving and removing go through
 * PrefsStore under the preference name. Loading uses the SharedPreferences of the same name opened
 * in the constructor. Removing a contact also deletes its photo file.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.content.Context;
import android.content.SharedPreferences;

import com.liblauncher.prefs.PrefsStore;

@Deprecated
public final class ContactStore {
    private static String PREFS_NAME = "contact_share_pre";
    private SharedPreferences prefs;


    public ContactStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void saveContact(ContactInfo contactInfo) {
        int id = contactInfo.getId();
        String name = contactInfo.getName();
        String number = contactInfo.getNumber();
        String photoPath = contactInfo.getPhotoPath();
        StringBuffer sb = new StringBuffer();
        // Example: name "Ann", number "555" and path "p.png" are stored as "Ann;555;p.png;". A
        // null field is appended as the text "null".
        sb.append(name).append(";").append(number).append(";").append(photoPath).append(";");
        PrefsStore.getInstance(com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication.getAppContext()).putString(PREFS_NAME, String.valueOf(id), sb.toString());
    }

    public final ContactInfo loadContact(int widgetId) {
        String info = prefs.getString(String.valueOf(widgetId), "");
        if (!info.equals("")) {
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setId(widgetId);
            // String.split drops trailing empty strings, so "Ann;555;p.png;" gives exactly three
            // parts. An empty photo path ("Ann;555;;") gives two parts, and a ';' inside the name
            // or number gives more. Either way the method returns null as if nothing were stored.
            String[] contact = info.split(";");
            if (contact != null && contact.length == 3) {
                contactInfo.setName(contact[0]);
                contactInfo.setNumber(contact[1]);
                contactInfo.setPhotoPath(contact[2]);
                return contactInfo;
            }
        }
        return null;
    }

    public final void removeContact(Context context, int widgetId) {
        // The record is read before it is removed so the photo file name is still known.
        // Context.deleteFile removes that name from the app's private files directory.
        ContactInfo contactInfo = this.loadContact(widgetId);
        PrefsStore.getInstance(com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication.getAppContext()).remove(PREFS_NAME, String.valueOf(widgetId));
        if(contactInfo != null){
            context.deleteFile(contactInfo.getPhotoPath());
        }
    }
}
