package com.example.search.view;

/** Told when a RippleView's ripple has spread after a click. */
public interface OnRippleClickListener {
    void onRippleClick(RippleView view);
}
