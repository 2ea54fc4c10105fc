/*
 * Receives the IconThemeItem a user taps in the icon pack dialog, typed as Object.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

public interface ThemeSelectionCallback
{
	void onItemSelected(Object item);
}
