package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

/**
 * Build flags of this launcher and small helpers that go with them: the count badges drawn on
 * icons, the icon scale measure and safe activity starts.
 */
public final class LauncherFlags {
    private static final String TAG = "LauncherFlags";

    /** This build is the S variant, not the P one. */
    public static boolean isPVariant = false;
    /** Leaving the round (N) theme restores the grid icon shape ("grid2") instead of "clip". */
    public static boolean useGridIconShape = true;
    /** WhatsApp posts an uncategorized summary beside each message; it gives no extra badge. */
    public static boolean ignoreUncategorizedWhatsApp = true;
    public static boolean drawerGroupsUnsupported = false;
    public static boolean drawerGroupsHidden = false;
    public static final boolean atLeastMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /** NotificationListenerService exists from API 18. */
    public static final boolean notificationAccessSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    private static final int COUNT_BADGE_COLOR = 0xFFE53935;
    private static final int WHATSAPP_BADGE_COLOR = 0xFF25D366;
    private static final int BACK_PLATE_COLOR = 0xFFF5F5F5;
    /** Badge diameter as a share of the icon width, before the caller's scale. */
    private static final float BADGE_SHARE = 0.36f;

    private LauncherFlags() {
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Starts the activity for a result; a failure to start is logged, not thrown. */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + intent, e);
        }
    }

    /** The same from a fragment, whose onActivityResult gets the result. */
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + intent, e);
        }
    }

    /** A red badge with the unread count in the top-right corner; a count of 0 or less draws none. */
    public static Bitmap drawCountBadge(Context context, Bitmap icon, int count, float scale) {
        return drawBadge(icon, count, scale, COUNT_BADGE_COLOR);
    }

    /** The same count badge in WhatsApp green. */
    public static Bitmap drawWhatsAppBadge(Context context, Bitmap icon, int count, float scale) {
        return drawBadge(icon, count, scale, WHATSAPP_BADGE_COLOR);
    }

    /**
     * An icon in a theme's icon style: shrunk onto a light rounded plate ("grid2"), else clipped
     * to a circle ("clip").
     */
    public static Bitmap applyIconStyle(Bitmap icon, boolean onPlate) {
        if (icon == null) {
            return null;
        }
        int width = icon.getWidth();
        int height = icon.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF bounds = new RectF(0, 0, width, height);
        if (onPlate) {
            paint.setColor(BACK_PLATE_COLOR);
            canvas.drawRoundRect(bounds, width * 0.2f, height * 0.2f, paint);
            canvas.scale(0.8f, 0.8f, width / 2f, height / 2f);
        } else {
            canvas.drawOval(bounds, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(icon, 0, 0, paint);
        return result;
    }

    private static Bitmap drawBadge(Bitmap icon, int count, float scale, int color) {
        if (icon == null) {
            return null;
        }
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        if (count <= 0) {
            return result;
        }
        int width = result.getWidth();
        float size = Math.min(width, result.getHeight()) * BADGE_SHARE * Math.max(scale, 0.1f);
        String text = count > 99 ? "99+" : String.valueOf(count);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size * 0.6f);
        float badgeWidth = Math.max(size, textPaint.measureText(text) + size * 0.4f);
        RectF bounds = new RectF(width - badgeWidth, 0, width, size);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(bounds, size / 2f, size / 2f, paint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (metrics.ascent + metrics.descent) / 2f, textPaint);
        return result;
    }

    /**
     * Measures how the icon fills its bitmap. Returns {coverage, scale}: coverage is the share of
     * opaque pixels inside the bounds of the visible content, and scale is the factor that makes
     * those bounds fill the bitmap. An empty icon gives {0, 1}.
     */
    public static float[] measureIconScale(Bitmap icon) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        int[] pixels = new int[width * height];
        icon.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1, opaque = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) > 40) {
                    opaque++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return new float[]{0f, 1f};
        }
        int contentWidth = right - left + 1;
        int contentHeight = bottom - top + 1;
        float coverage = opaque / (float) (contentWidth * contentHeight);
        float scale = Math.min(width / (float) contentWidth, height / (float) contentHeight);
        return new float[]{coverage, scale};
    }
}
