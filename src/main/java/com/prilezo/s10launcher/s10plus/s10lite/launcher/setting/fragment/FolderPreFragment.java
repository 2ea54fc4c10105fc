/*
 * Builds the folder settings screen from a preference XML and wires each preference to a listener,
 * showing the current icon scale and text size as percent summaries. Three static helpers open the
 * folder grid size, icon scale and text size dialogs. Each takes the fragment explicitly and hands
 * its pickers or seek bar, plus the dialog builder, to a confirm listener. A custom image takes
 * two activity results in order: the picked image goes to a crop activity that writes temp.png,
 * then the cropped file is read back, prepared, saved to both storage directories, and iconChanged
 * is set.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub.IconListPreference2;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

import java.io.File;
import java.io.IOException;

public class FolderPreFragment extends DividerListFragment {
    /**
     * Given a change listener in onCreate, and stays null if the XML has no such key.
     */
    private IconListPreference2 previewBackgroundPref;
    private IconListPreference stylePref;
    Preference iconScalePref;
    Preference textSizePref;
    Preference maxGridSizePref;
    ColorPickerPreference folderBackgroundColorPref;
    /**
     * Set only after a cropped image has been saved to both directories, and reset by
     * clearIconChanged.
     */
    boolean iconChanged;
    static final String TAG = FolderPreFragment.class.getName();
    /**
     * These two are constant variables, so they can serve as the case labels in onActivityResult;
     * without final the switch would not compile.
     */
    private final int pickImageRequestCode = 1;
    private final int cropImageRequestCode = 2;

    /**
     * Rows are limited to 2..10 and columns to 1..5, and both pickers start at the fragment's
     * gridConfig values. The pickers are handed to the confirm listener, so their values are read
     * only when the user confirms. Cancel passes a null listener and just closes the dialog.
     */
    static void showFolderGridSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
        rowPicker.setMaxValue(10);
        rowPicker.setMinValue(2);
        rowPicker.setValue(fragment.gridConfig.folderMaxRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(5);
        columnPicker.setMinValue(1);
        columnPicker.setValue(fragment.gridConfig.folderMaxColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_max_folder_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm,
                        new FolderGridSizeConfirmListener(fragment, rowPicker, columnPicker, activity, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    static void showIconScaleDialog(FolderPreFragment fragment, Activity activity, Preference preference) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // Scale is stored as a fraction and shown as a whole percent, truncated toward zero, so
        // 1.0 shows as 100%.
        int percent = (int) (LauncherSettings.getIconScale(activity) * 100F);
        percentView.setText(percent + "%");
        // the seek bar starts at 50%
        seekBar.setProgress(percent - 50);
        seekBar.setOnSeekBarChangeListener(new FolderIconScaleSeekBarListener(fragment, percentView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm,
                        new FolderIconScaleConfirmListener(fragment, activity, seekBar, preference, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Always returns false; the only state it touches is iconChanged.
     */
    static boolean clearIconChanged(FolderPreFragment fragment) {
        fragment.iconChanged = false;
        return false;
    }

    /**
     * Unlike the icon scale dialog there is no 50 offset: progress equals percent, capped by the
     * max of 150. For example, a stored 1.2 shows 120% at progress 120.
     */
    static void showTextSizeDialog(FolderPreFragment fragment, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        TextView percentView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        ((TextView) view.findViewById(R.id.drawerIconSizetextHint)).setText(R.string.pref_text_size_hint);
        seekBar.setMax(150);
        int percent = (int) (LauncherSettings.getFolderTextSize(activity) * 100F);
        percentView.setText(percent + "%");
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new FolderTextSizeSeekBarListener(fragment, percentView));
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderTextSizeConfirmListener(fragment, activity, seekBar, builder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or one with no result intent, is ignored for both request
        // codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case pickImageRequestCode: {
                    Uri imageUri = data.getData();
                    // The drawable's intrinsic size sets both the crop aspect ratio and the output
                    // size, so the cropped image matches that shape in pixels.
                    Drawable d = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                    int iconWidth = d.getIntrinsicWidth();
                    int iconHeight = d.getIntrinsicHeight();
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", iconWidth);
                    intent.putExtra("aspectY", iconHeight);
                    intent.putExtra("outputX", iconWidth);
                    intent.putExtra("outputY", iconHeight);
                    intent.putExtra("scale", true);
                    // The crop activity writes into this file via EXTRA_OUTPUT, so its directory
                    // and the file are created first; a creation failure is only printed, and the
                    // crop is still launched.
                    File scratchFile = new File(ImageStorage.primaryDir(), "temp.png");
                    if (!scratchFile.exists()) {
                        try {
                            if(!scratchFile.getParentFile().exists())
                                scratchFile.getParentFile().mkdirs();
                            scratchFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(scratchFile));
                    // With return-data false, the result is taken from temp.png, not from the
                    // result intent.
                    intent.putExtra("return-data", false);
                    LauncherFlags.startActivityForResultSafely(this, intent, cropImageRequestCode);
                    break;
                }
                case cropImageRequestCode: {
                    Drawable d = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                    int iconWidth = d.getIntrinsicWidth();
                    int iconHeight = d.getIntrinsicHeight();
                    // Reads back the file that the crop step was told to write, scaled to the same
                    // drawable size; the secondary directory is tried only when the primary load
                    // returns null.
                    Bitmap bmIcon = ImageStorage.loadScaledBitmap(ImageStorage.primaryDir() + "/temp.png",
                            iconWidth, iconHeight);
                    if (bmIcon == null) {
                        bmIcon = ImageStorage.loadScaledBitmap(ImageStorage.secondaryDir() + "/temp.png",
                                iconWidth, iconHeight);
                    }
                    if (bmIcon != null) {
                        Bitmap bmPreparedIcon = BitmapUtils.prepare(bmIcon);
                        try {
                            // If either save throws, iconChanged stays false and the error is
                            // dropped, but both bitmaps are still recycled below.
                            ImageStorage.saveBitmap(bmPreparedIcon, ImageStorage.primaryDir() + "/temp.png");
                            ImageStorage.saveBitmap(bmPreparedIcon, ImageStorage.secondaryDir() + "/temp.png");
                            iconChanged = true;
                        } catch (IOException e) {

                        }
                        if (!bmIcon.isRecycled())
                            bmIcon.recycle();
                        if (!bmPreparedIcon.isRecycled())
                            bmPreparedIcon.recycle();
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lookup below goes through findPreference, so a key missing from preference_folder
        // leaves its field null; null checks guard most of them.
        addPreferencesFromResource(R.xml.preference_folder);
        maxGridSizePref = findPreference("pref_max_folder_grid_size");
        if (maxGridSizePref != null)
            maxGridSizePref.setOnPreferenceClickListener(new FolderGridSizeClickListener(this));
        folderBackgroundColorPref = (ColorPickerPreference) findPreference("pref_folder_background_color");
        previewBackgroundPref = (IconListPreference2) findPreference("pref_key_folder_preview_background");
        if (previewBackgroundPref != null)
            previewBackgroundPref.setOnPreferenceChangeListener(new FolderBackgroundChangeListener(this));

        iconScalePref = findPreference("pref_folder_icon_scale");
        if (iconScalePref != null) {
            int percent = (int) (LauncherSettings.getIconScale(hostActivity) * 100F);
            iconScalePref.setSummary(percent + "%");
            iconScalePref.setOnPreferenceClickListener(new FolderIconScaleClickListener(this));
        }

        textSizePref = findPreference("pref_folder_text_size");
        if (textSizePref != null) {
            int percent = (int) (LauncherSettings.getFolderTextSize(hostActivity) * 100F);
            textSizePref.setSummary(percent + "%");
            textSizePref.setOnPreferenceClickListener(new FolderTextSizeClickListener(this));
        }

        Preference animStylePref = findPreference("pref_folder_transition_animation");
        stylePref = (IconListPreference) findPreference("pref_folder_style");
        if (stylePref != null) {
            stylePref.setOnPreferenceChangeListener(new FolderStyleChangeListener(this, animStylePref));
            // When folders are locked, the transition animation and background color preferences
            // are disabled.
            if (LauncherSettings.isFolderLocked(hostActivity)) {
                animStylePref.setEnabled(false);
                folderBackgroundColorPref.setEnabled(false);
            }
        }

        Activity activity = getActivity();
        // Only the icon scale preference gets the pro layout and badge, and only when the host
        // activity reports no pro version.
        if (activity != null && !((SettingsActivity) activity).isProVersion()) {
            if (iconScalePref != null) {
                iconScalePref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.applyProBadge(activity, iconScalePref);
            }
        }
    }

}
