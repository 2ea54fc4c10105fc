/*
 * Item filter that accepts workspace items whose component is in a given set. It sorts each match
 * into one of two caller-owned collections: folder children are grouped per folder, and top-level
 * items are looked up through itemMap.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class ComponentItemFilter implements ItemComponentFilter {
	ComponentItemFilter(Workspace workspace, HashSet components, HashMap folderItems, ArrayList items, HashMap itemMap) {
		this.workspace = workspace;
		this.components = components;
		this.folderItems = folderItems;
		this.items = items;
		this.itemMap = itemMap;
	}
	
	public final boolean accept(ItemInfo parent, ItemInfo item, ComponentName componentname) {
		if(parent instanceof FolderInfo) {
			if(components.contains(componentname)) {
				FolderInfo folderinfo = (FolderInfo)parent;
				ArrayList<AppShortcutInfo> arraylist;
				// Each folder gets one list, created on its first match, so later matches in the
				// same folder are added to that list.
				if(folderItems.containsKey(folderinfo)) {
					arraylist = (ArrayList<AppShortcutInfo>)folderItems.get(folderinfo);
				} else {
					arraylist = new ArrayList<AppShortcutInfo>();
					folderItems.put(folderinfo, arraylist);
				}
				arraylist.add((AppShortcutInfo)item);
				return true;
			}
		} else if(components.contains(componentname)) {
			// A non-folder match stores itemMap's value for the item, not the item itself.
			items.add(itemMap.get(item));
			return true;
		}
		return false;
	}
	
	final ArrayList items;
	final HashSet components;
	final HashMap folderItems;
	final HashMap itemMap;
	final Workspace workspace;
}
