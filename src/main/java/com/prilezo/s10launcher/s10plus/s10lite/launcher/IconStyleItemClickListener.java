/*
 * Handles the choice made in the icon style menu. The first two choices redraw the preview bitmap
 * as a masked icon. Other choices open an icon-pack picker, start an image picker, or reset the
 * icon. The dialog's first preview bitmap is kept in originalBitmap, so repeated styling always
 * starts from the unstyled image instead of stacking effects. The dialog's iconChanged flag is set
 * by markIconChanged and later read when the edit is confirmed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.IconThemePicker;

final class IconStyleItemClickListener implements AdapterView.OnItemClickListener {
    final DialogBuilder menu;
    final IconEditDialog editDialog;

    IconStyleItemClickListener(IconEditDialog editDialog, DialogBuilder menu) {
        super();
        this.editDialog = editDialog;
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.menu.dismiss();
        // The menu positions are fixed. Position 0 applies a round crop, 1 shrinks the icon onto a
        // round backing, 2 opens icon packs, 3 to 5 reach the image picker below, and 6 resets the
        // icon. Any other position does nothing.
        switch (position) {
            case 0:
                if (this.editDialog.previewView.getDrawable() instanceof BitmapDrawable) {
                    Bitmap source = ((BitmapDrawable) this.editDialog.previewView.getDrawable()).getBitmap();
                    // The first styling stores the current bitmap. Later stylings reuse it, so
                    // choosing 0 twice does not scale twice.
                    if (this.editDialog.originalBitmap == null) {
                        this.editDialog.originalBitmap = source;
                    }
                    else {
                        source = this.editDialog.originalBitmap;
                    }

                    Rect bounds = new Rect(0, 0, source.getWidth(), source.getHeight());
                    float[] scaleInfo = LauncherFlags.measureIconScale(source);
                    float scale = scaleInfo[1];
                    float coverage = scaleInfo[0];
                    // If the first measured value is below 0.9, the second value is replaced. For
                    // example, a value of 0.8 forces a 1.1 scale, so a 192 px icon grows to about
                    // 211 px around its centre and the overflow is cut off by the bitmap edge.
                    if (coverage < 0.9F) {
                        scale = 1.1F;
                    }

                    BitmapDrawable drawable = new BitmapDrawable(source);
                    drawable.setBounds(bounds);
                    Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(result);
                    canvas.save();
                    canvas.scale(scale, scale, (float) (bounds.width() / 2), (float) (bounds.height() / 2));
                    drawable.draw(canvas);
                    canvas.restore();
                    // The round mask is a static drawable shared through Launcher. It is loaded
                    // once and reused by both styles.
                    if (Launcher.roundMask == null) {
                        Launcher.roundMask = (BitmapDrawable) this.editDialog.launcher.getResources().getDrawable(R.drawable.theme_round_mask);
                    }

                    if (Launcher.roundMask != null) {
                        Launcher.roundMask.setBounds(bounds);
                        // DST_IN keeps the drawn icon only where the mask is opaque, which crops
                        // it to the mask's shape. The xfermode is set on each use because case 1
                        // sets a different one on the same shared paint.
                        Launcher.roundMask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        Launcher.roundMask.draw(canvas);
                    }

                    this.editDialog.previewView.setImageBitmap(result);
                    IconEditDialog.markIconChanged(this.editDialog);
                    return;
                }

                return;
            case 1:
                if (this.editDialog.previewView.getDrawable() instanceof BitmapDrawable) {
                    Bitmap source = ((BitmapDrawable) this.editDialog.previewView.getDrawable()).getBitmap();
                    if (this.editDialog.originalBitmap == null) {
                        this.editDialog.originalBitmap = source;
                    }
                    else {
                        source = this.editDialog.originalBitmap;
                    }

                    Rect bounds = new Rect(0, 0, source.getWidth(), source.getHeight());
                    BitmapDrawable drawable = new BitmapDrawable(source);
                    drawable.setBounds(bounds);
                    Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(result);
                    canvas.save();
                    // The icon is shrunk to 70 percent around its centre. A 192 px icon becomes
                    // about 134 px, which leaves a margin for the mask.
                    canvas.scale(0.7F, 0.7F, (float) (bounds.width() / 2), (float) (bounds.height() / 2));
                    drawable.draw(canvas);
                    canvas.restore();
                    if (Launcher.roundMask == null) {
                        Launcher.roundMask = (BitmapDrawable) this.editDialog.launcher.getResources().getDrawable(R.drawable.theme_round_mask);
                    }

                    if (Launcher.roundMask != null) {
                        Launcher.roundMask.setBounds(bounds);
                        // DST_OVER paints the mask only behind existing pixels, so the shrunken
                        // icon stays on top of a round backing.
                        Launcher.roundMask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        Launcher.roundMask.draw(canvas);
                    }

                    this.editDialog.previewView.setImageBitmap(result);
                    IconEditDialog.markIconChanged(this.editDialog);
                    return;
                }

                return;
            case 2:
                // Icon packs are listed in a dialog. ThemeIconSelectCallback handles the chosen
                // pack.
                IconThemePicker picker = new IconThemePicker();
                picker.enableIconPacks();
                picker.showIconPackDialog(this.editDialog.launcher, new ThemeIconSelectCallback(this));
                return;
            // Position 3 runs preparePickImage and then falls through, so it also sets restoreIcon
            // and then reaches the picker. Position 5 skips preparePickImage, and position 4 goes
            // straight to the picker.
            case 3:
                IconEditDialog.preparePickImage(this.editDialog);
                // falls through
            case 5:
                boolean restore;
                // restoreIcon is true only when the icon has not been edited yet.
                if (!this.editDialog.iconEdited) {
                    restore = true;
                }
                else {
                    restore = false;
                }

                editDialog.restoreIcon = restore;
                // falls through
            case 4:
                break;
            // Resetting returns at once and never reaches the picker code.
            case 6:
                IconEditDialog.resetIcon(this.editDialog);
                return;
            default:
                return;
        }

        // The picker is started only when the dialog allows it. Any failure while building or
        // starting the intent is swallowed, so the menu simply closes.
        if (IconEditDialog.canPickImage(this.editDialog)) {
            try {
                Intent pickIntent = (new Intent()).setType("image/*");
                // Below KITKAT a GET_CONTENT intent is used, and on KITKAT and later a PICK
                // intent. Both are limited to image types.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                }
                else {
                    pickIntent.setAction(Intent.ACTION_PICK);
                }

                // The result comes back to the launcher with REQUEST_PICK_IMAGE.
                LauncherFlags.startActivityForResultSafely(this.editDialog.launcher, Intent.createChooser(pickIntent, this.editDialog.launcher.getString(R.string.select_image)), IconEditDialog.REQUEST_PICK_IMAGE);
            } catch (Exception e) {
            }
        }
    }
}
