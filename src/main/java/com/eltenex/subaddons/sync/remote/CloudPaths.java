package com.eltenex.subaddons.sync.remote;

/**
 * The key of the remote addresses that SyncController keeps hidden. This build holds no key; the
 * decoder refuses and the sync stops there.
 */
public final class CloudPaths {

    public static final String key = "";

    private CloudPaths() {
    }
}
