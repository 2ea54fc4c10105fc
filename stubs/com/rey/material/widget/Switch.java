// Stand-in for the rey material widgets library, which no registry serves: a switch view built on
// the platform switch. A tap toggles it, and setChecked reports a change of state to the listener
// set with a(l); a(boolean) and b(boolean) only put the switch in a state, without a report:
// a jumps there, b animates when shown.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class Switch extends android.widget.Switch {

    private l listener;
    private boolean silent;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!silent && listener != null) {
                    listener.a(Switch.this, checked);
                }
            }
        });
    }

    /** The listener of checked changes, or null for none. */
    public void a(l listener) {
        this.listener = listener;
    }

    /** Puts the switch in the given state at once, without reporting it. */
    public void a(boolean checked) {
        b(checked);
        jumpDrawablesToCurrentState();
    }

    /** Puts the switch in the given state without reporting it. */
    public void b(boolean checked) {
        silent = true;
        try {
            setChecked(checked);
        } finally {
            silent = false;
        }
    }
}
