package com.eltenex.subaddons.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener, on every scroll, whether it is at the top and whether it
 * is at the bottom.
 */
public class DetectableScrollView extends ScrollView {

    public interface ScrollListener {
        void onAtTop(boolean scrollViewIsAtTop);

        void onAtBottom(boolean scrollViewIsAtBottom);
    }

    private ScrollListener scrollListener;

    public DetectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollListener != null) {
            View content = getChildAt(0);
            scrollListener.onAtTop(top == 0);
            scrollListener.onAtBottom(content == null || top + getHeight() >= content.getBottom());
        }
    }
}
