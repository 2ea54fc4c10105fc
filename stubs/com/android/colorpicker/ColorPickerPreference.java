// Stand-in for a colour picker preference, which no registry serves under this name: a preference
// that stores a colour int under its key, shows it as a swatch in its row, and on a click offers a
// dialog of colours to choose from.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class ColorPickerPreference extends Preference {

    static final int[] COLORS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF009688,
            0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548,
    };

    private int color = Color.WHITE;
    private AlertDialog dialog;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stores the colour and shows it, without asking the change listener. */
    public void updateColor(int newColor) {
        color = newColor;
        persistInt(newColor);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return Color.WHITE;
        }
        if (value.type == TypedValue.TYPE_STRING) {
            return Color.parseColor(value.string.toString());
        }
        return a.getColor(index, Color.WHITE);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        color = restoreValue ? getPersistedInt(color) : (Integer) defaultValue;
        if (!restoreValue) {
            persistInt(color);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            frame.removeAllViews();
            frame.addView(swatch(color), swatchSize(), swatchSize());
            frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClick() {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(5);
        int size = swatchSize() * 2;
        for (final int c : COLORS) {
            View swatch = swatch(c);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callChangeListener(c)) {
                        updateColor(c);
                    }
                    dialog.dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
        }
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A square of the colour in a grey frame, a thick one for the chosen colour. */
    private View swatch(int c) {
        View swatch = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(c);
        shape.setStroke(swatchSize() / (c == color ? 6 : 24) + 1, Color.GRAY);
        swatch.setBackground(shape);
        swatch.setContentDescription(String.format("#%08X", c));
        return swatch;
    }

    private int swatchSize() {
        return (int) (24 * getContext().getResources().getDisplayMetrics().density);
    }
}
