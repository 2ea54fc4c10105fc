package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** Marks an object that keeps state for the Launcher; it asks nothing of its implementers. */
interface LauncherCallbacks {
}
