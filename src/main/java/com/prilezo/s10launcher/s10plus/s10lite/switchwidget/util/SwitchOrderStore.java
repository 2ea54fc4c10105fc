package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class SwitchOrderStore
{

    /**
     * Returns the switch keys stored under String.valueOf(id), in display order. A missing or empty
     * value gives the eleven default keys. Split drops trailing empty strings but keeps inner
     * ones, so "Wifi,,GPS" yields an empty key that SwitchFactory turns into null.
     */
    public static List<String> load(Context context, int id)
    {
        SharedPreferences prefs = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        ArrayList<String> keys = new ArrayList<String>();
        String order = prefs.getString(String.valueOf(id), "");
        if (order != null && !order.equals(""))
        {
            String[] stored = order.split(",");
            for (int i = 0; i < stored.length; i++)
            {
                keys.add(stored[i]);
            }

        } else
        {
            keys.add("Wifi");
            keys.add("Data");
            keys.add("Sound");
            keys.add("Brightness");
            keys.add("AirPlane");
            keys.add("Bluetooth");
            keys.add("Tiltlock");
            keys.add("FlashLight");
            keys.add("GPS");
            keys.add("ScreenTimeout");
            keys.add("Autosync");
        }
        return keys;
    }
}
