/*
 * Lets the usage presenter fill the pager with images and change the description when a page is
 * selected.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import java.util.ArrayList;

/**
 * The how-to-use pager and its presenter.
 */
public interface UsageContract {

    interface UsagePresenter extends com.eltenex.subaddons.base.Presenter {
        void onPageSelected(int position);
    }

    interface UsageView {
        void showImages(ArrayList<String> images);

        void setDescription(String description);
    }
}
