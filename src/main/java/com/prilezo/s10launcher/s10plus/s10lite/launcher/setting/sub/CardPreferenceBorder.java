/*
 * A settings row that draws only card edges and takes no clicks or selection. The constructor
 * reads the top and bottom flags from the XML attributes. Each getView call shows or hides the two
 * edge views from those flags.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.R;

public class CardPreferenceBorder extends Preference {

    private boolean showTop;
    private boolean showBottom;

    public CardPreferenceBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardPreferenceBorder);

        // Both flags are read by index into the styleable array and default to true, so an edge is
        // drawn unless the XML turns it off.
        showTop = a.getBoolean(1, true);
        showBottom = a.getBoolean(0, true);

        a.recycle();

        setLayoutResource(R.layout.preference_card_border);

        setEnabled(false);
        setSelectable(false);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);

        // INVISIBLE rather than GONE keeps the edge's space, so the row height does not change
        // when an edge is hidden.
        view.findViewById(R.id.top).setVisibility(showTop ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.bottom).setVisibility(showBottom ? View.VISIBLE : View.INVISIBLE);

        return view;
    }
}
