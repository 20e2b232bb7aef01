/*
 * An immutable, Serializable value that LocalItemLoader builds from one JSON item and
 * AddonDatabase stores whole. Its type decides whether it is a download tile or the more-apps
 * tile.
 */
package com.eltenex.subaddons.sync.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tile of the addon list: a downloadable addon with its detail, or the more-apps tile.
 */
public class Addon implements Serializable {

    /**
     * Rows in the favorites table hold this class's serialized form. The fixed UID keeps them
     * readable after compatible changes to the class, while an incompatible field change makes
     * them fail to load.
     */
    private static final long serialVersionUID = 1L;

    public enum AddonType {
        TYPE_DOWNLOAD, TYPE_MORE_APPS
    }

    private final int id;
    private final String name;
    private final String image;
    private final String link;
    private final AddonType type;
    private final String description;
    private final ArrayList<String> images;
    private final String gif;
    private final String behavior;
    private final String resource;
    /**
     * Parsed with optInt, so it is 0 when the JSON item has no version. It is also written to the
     * database's version column.
     */
    private final int version;

    public Addon(int id, String name, String image, String link, AddonType type, String description,
                 ArrayList<String> images, String gif, String behavior, String resource, int version) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.link = link;
        this.type = type;
        this.description = description;
        // The list is stored as passed in, not copied, so the caller and anyone using getImages
        // share it.
        this.images = images;
        this.gif = gif;
        this.behavior = behavior;
        this.resource = resource;
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public AddonType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getGif() {
        return gif;
    }

    /** The behavior pack's URL, "" when the addon has none. */
    public String getBehavior() {
        return behavior;
    }

    /** The resource pack's URL, "" when the addon has none. */
    public String getResource() {
        return resource;
    }

    public int getVersion() {
        return version;
    }
}
