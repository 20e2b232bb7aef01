package com.eltenex.subaddons.ui.widgets;

/**
 * Told when the update prompt's Get now button is pressed.
 */
public interface UpdateListener {
    void onGetNowClick();
}
