/*
 * Filter that accepts any component whose package name is in packageNames. Each accepted component
 * is recorded in the caller's components set, where repeats collapse into a single entry.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;

import java.util.HashSet;

final class PackageComponentFilter implements ItemComponentFilter {
	PackageComponentFilter(Workspace workspace, HashSet packageNames, HashSet components) {
		this.workspace = workspace;
		this.packageNames = packageNames;
		this.components = components;
	}
	
	public final boolean accept(ItemInfo parent, ItemInfo item, ComponentName componentname) {
		if(packageNames.contains(componentname.getPackageName())) {
			components.add(componentname);
			return true;
		} else {
			return false;
		}
	}
	
	final HashSet packageNames;
	final HashSet components;
	final Workspace workspace;
}
