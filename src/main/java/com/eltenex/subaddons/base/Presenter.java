package com.eltenex.subaddons.base;

/**
 * Lifecycle calls that every screen hands to its presenter.
 */
public interface Presenter {
    void start();

    void resume();

    void stop();
}
