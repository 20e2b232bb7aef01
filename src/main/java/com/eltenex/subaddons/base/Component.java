package com.eltenex.subaddons.base;

/**
 * Marks the presenter classes that the injection code makes for a screen.
 */
public interface Component {
}
