package com.eltenex.subaddons.ui.adapters;

/**
 * Taps and long presses on a list's rows, by position; both do nothing unless overridden.
 */
public class OnItemClickListener {

    public void onItemClick(int position) {
    }

    protected void onItemLongClick(int position) {
    }
}
