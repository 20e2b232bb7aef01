package com.eltenex.subaddons.base;

/**
 * A screen that receives its presenter from the injection code.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
