/*
 * Builds a plain-text block with the app version, device model, SDK level, and the default
 * locale's country and language.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class SystemInfoReport
{
  public static String getSystemInfo(Context context)
  {
    StringBuilder builder = new StringBuilder();
    // Five leading newlines set the block apart from text placed before it; the block ends with
    // "---" and no newline.
    builder.append("\n\n\n\n\n");
    builder.append("--- System Info ---\n");
    builder.append("App version:").append(AppUtils.getVersionName(context)).append("\n");
    builder.append("Phone Model:").append(Build.MODEL).append("\n");
    builder.append("Android version:").append(Build.VERSION.SDK_INT).append("\n");
    builder.append("Country:").append(Locale.getDefault().getCountry()).append("\n");
    builder.append("Language:").append(Locale.getDefault().getLanguage()).append("\n");
    builder.append("---");
    return builder.toString();
  }
}
