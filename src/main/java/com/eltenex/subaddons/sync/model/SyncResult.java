package com.eltenex.subaddons.sync.model;

import java.util.ArrayList;

/**
 * The parsed main file: the addons, and the app that the update prompt offers (its package as
 * path, its image as url, its name).
 */
public class SyncResult {

    private final ArrayList<Addon> items;
    private final String path;
    private final String url;
    private final String name;

    public SyncResult(ArrayList<Addon> items, String path, String url, String name) {
        this.items = items;
        this.path = path;
        this.url = url;
        this.name = name;
    }

    public ArrayList<Addon> getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
