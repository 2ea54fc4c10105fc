package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class SwitchOrderStore
{

    /**
     * Returns the switch keys stored under String.valueOf(i), in display order. A missing or empty
     * value gives the eleven default keys. Split drops trailing empty strings but keeps inner
     * ones, so "Wifi,,GPS" yields an empty key that SwitchFactory turns into null.
     */
    public static List<String> load(Context context, int i)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        ArrayList<String> arraylist = new ArrayList<String>();
        String s = sharedpreferences.getString(String.valueOf(i), "");
        if (s != null && !s.equals(""))
        {
            String[] as = s.split(",");
            for (int j = 0; j < as.length; j++)
            {
                arraylist.add(as[j]);
            }

        } else
        {
            arraylist.add("Wifi");
            arraylist.add("Data");
            arraylist.add("Sound");
            arraylist.add("Brightness");
            arraylist.add("AirPlane");
            arraylist.add("Bluetooth");
            arraylist.add("Tiltlock");
            arraylist.add("FlashLight");
            arraylist.add("GPS");
            arraylist.add("ScreenTimeout");
            arraylist.add("Autosync");
        }
        return arraylist;
    }
}
