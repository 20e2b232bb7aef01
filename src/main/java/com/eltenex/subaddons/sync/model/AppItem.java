/*
 * An immutable value for one more-apps tile: its display name, its icon and the app's package
 * name.
 */
package com.eltenex.subaddons.sync.model;

/**
 * One tile of the more-apps grid.
 */
public class AppItem {

    private final String name;
    private final String icon;
    private final String packageName;

    public AppItem(String name, String icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
