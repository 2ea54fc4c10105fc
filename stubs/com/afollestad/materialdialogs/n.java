// Stand-in for the material dialogs library, which no registry serves under this name: the button
// callbacks of a dialog. a is called for the positive button, b for the negative one.
package com.afollestad.materialdialogs;

public abstract class n {

    public void a(h dialog) {
    }

    public void b(h dialog) {
    }
}
