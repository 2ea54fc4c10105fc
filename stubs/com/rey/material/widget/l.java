// Stand-in for the rey material widgets library, which no registry serves: the listener of a
// Switch's checked changes.
package com.rey.material.widget;

public interface l {

    void a(Switch view, boolean checked);
}
