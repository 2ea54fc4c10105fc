package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

/** One item of a list that an ItemListParser reads from a text response. */
public class ResultItem {
}
