package com.eltenex.subaddons.ui.enums;

/**
 * The outcome that the install result dialog reports.
 */
public enum InstallResult {
    GAME_NOT_FOUND, INSTALLED
}
