package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** The workspace's mode: the normal home screen, or the overview (edit mode) with shrunk pages. */
enum WorkspaceState {
    NORMAL, OVERVIEW
}
