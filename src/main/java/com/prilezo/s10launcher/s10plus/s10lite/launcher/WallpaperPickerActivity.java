/*
 * Runs two result steps in turn. It first asks for any image through ACTION_GET_CONTENT, then
 * sends the picked image's Uri to WallpaperCropperActivity. Any other outcome passes its result
 * code on and finishes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.WallpaperCropperActivity;

/**
 * The launcher's wallpaper picker (ACTION_SET_WALLPAPER): an image is picked, then cropped and set
 * by the wallpaper cropper.
 */
public class WallpaperPickerActivity extends Activity {
    static final int REQUEST_PICK = 1;
    static final int REQUEST_CROP = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start; after recreation the pick request is already out and
        // its result still arrives.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivityForResult(new Intent(this, WallpaperCropperActivity.class).setData(data.getData()), REQUEST_CROP);
        } else {
            // This branch also receives the crop's result, so the crop's result code becomes this
            // activity's result.
            setResult(resultCode);
            finish();
        }
    }
}
