/*
 * A preference group whose children appear inline only while it is expanded. Clicking the header
 * toggles that state and refreshes the hierarchy; on expanding, it also scrolls the enclosing
 * ListView so the header sits at the top. The start state comes from the first styleable attribute
 * and defaults to true.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;

import java.lang.ref.WeakReference;

public class ExpandablePreferenceGroup extends PreferenceGroup {
    private boolean expanded;
    private boolean startExpanded;
    /**
     * Weak, so the preference does not keep a recycled row view alive; it is used only to find the
     * enclosing list.
     */
    private WeakReference<View> viewRef;

    public ExpandablePreferenceGroup(Context context) {
        super(context, null);
        TypedArray a = context.obtainStyledAttributes(null,
                R.styleable.ExpandablePreferenceGroup);
        startExpanded = a.getBoolean(0, true);
        expanded = startExpanded;
        a.recycle();
        setLayoutResource(R.layout.preference_expandable);
    }

    /**
     * Tells the framework whether to list the children on this screen; false keeps them out of it.
     */
    protected boolean isOnSameScreenAsChildren() {
        return expanded;
    }

    protected void onBindView(View v) {
        viewRef = new WeakReference(v);
        super.onBindView(v);
        ImageView iv = (ImageView) v.findViewById(R.id.expander);
        if (iv != null) {
            iv.setImageResource(expanded ? R.drawable.ic_action_arrow_up : R.drawable.ic_action_arrow_down);
        }
    }

    protected void onClick() {
        super.onClick();
        expanded = !expanded;
        notifyHierarchyChanged();
        if (expanded && viewRef != null) {
            View v = viewRef.get();
            // Walks up the parent chain until it reaches a ListView or the root; v ends as null if
            // no ListView encloses the row.
            while (v != null) {
                if (v instanceof ListView) {
                    break;
                }
                v = (View) v.getParent();
            }
            ListView listView = (ListView) v;
            if (listView != null) {
                // getPositionForView returns a negative invalid position when the row is not
                // found, so that value is clamped to 0.
                int position = Math.max(0, listView.getPositionForView(viewRef.get()));
                // The 100 ms delay gives the list time to lay out the rows that
                // notifyHierarchyChanged added before it scrolls.
                listView.postDelayed(new ScrollToPositionRunnable(this, listView, position), 100);
            }
        }
    }
}
