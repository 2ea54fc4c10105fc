/*
 * Base for parsers that turn a text body into result items.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import java.util.ArrayList;

public abstract class ItemListParser {
    public abstract ArrayList<ResultItem> parse(String text);
}
