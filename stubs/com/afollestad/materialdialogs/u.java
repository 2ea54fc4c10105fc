// Stand-in for the material dialogs library, which no registry serves under this name: the theme
// of a dialog. a is the light theme.
package com.afollestad.materialdialogs;

public enum u {
    a
}
