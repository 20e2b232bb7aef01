/*
 * An immutable value made by VersionLoader from a version entry. A failed parse yields one with an
 * empty hash, empty addresses and a zero timestamp.
 */
package com.eltenex.subaddons.sync.model;

/**
 * A version entry: the data's hash and the remote addresses it was published under.
 */
public class AddonVersion {

    private final String hash;
    /**
     * Filled from the entry's db_url, main_url and list_url keys, each "" when absent.
     */
    private final String dbUrl;
    private final String mainUrl;
    private final String listUrl;
    /**
     * Read with optLong, so it is 0 when the entry has no timestamp.
     */
    private final long timestamp;

    public AddonVersion(String hash, String dbUrl, String mainUrl, String listUrl, long timestamp) {
        this.hash = hash;
        this.dbUrl = dbUrl;
        this.mainUrl = mainUrl;
        this.listUrl = listUrl;
        this.timestamp = timestamp;
    }

    public String getHash() {
        return hash;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getListUrl() {
        return listUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
