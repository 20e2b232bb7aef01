/*
 * Shows a pager of usage images with left and right arrow buttons and a scrollable description
 * beneath. The presenter supplies the images through showImages and the text through
 * setDescription. Each page change, whether from a swipe or an arrow tap, restyles the arrows and
 * reports the new page to the presenter. A header frame stays visible only while the description
 * is scrolled to the top, and a footer frame only while it is at the bottom. The view fields are
 * package-private so UsageFragment_ViewBinding can assign them before setupViews reads them.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.ui.adapters.ImagePagerAdapter;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.dragon.R;

import java.util.ArrayList;

public class UsageFragment extends BaseFragment<UsageContract.UsagePresenter, UsagePresenterImpl>
        implements UsageContract.UsageView {
    public static UsageFragment newInstance() {
        return new UsageFragment();
    }

    FrameLayout flHeader, flFooter;
    TextView tvDescription;
    ImageView ivLeft, ivRight;
    ViewPager viewPager;
    DetectableScrollView svDescription;

    private ImagePagerAdapter adapter;
    int padding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usage;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupViews() {
        // getDimension returns a float in pixels, and the cast truncates it. This value pads only
        // the end-of-range arrow images.
        this.padding = (int) getResources().getDimension(R.dimen.padding_3dp);
        this.tvDescription.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/pixel_font.ttf"));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The arrows are updated before the presenter is told, and the scroll listener is
                // registered again for the new page's description.
                updateArrows(position);
                presenter.onPageSelected(position);
                setupScrollListener();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupScrollListener();
    }

    private void setupScrollListener() {
        // Posting the registration defers it until after the scroll view's pending layout has run.
        svDescription.post(new Runnable() {
            @Override
            public void run() {
                svDescription.setScrollListener(new DetectableScrollView.ScrollListener() {
                    @Override
                    public void onAtTop(boolean scrollViewIsAtTop) {
                        // INVISIBLE rather than GONE keeps the header's space, so the description
                        // does not shift as it scrolls.
                        flHeader.setVisibility(scrollViewIsAtTop ? View.VISIBLE : View.INVISIBLE);
                    }

                    @Override
                    public void onAtBottom(boolean scrollViewIsAtBottom) {
                        flFooter.setVisibility(scrollViewIsAtBottom ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.how_to_use);
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void showImages(ArrayList<String> images) {
        // Each call builds a new adapter that replaces any earlier one, so getCount reflects only
        // the latest list.
        adapter = new ImagePagerAdapter(images, getActivity());
        viewPager.setAdapter(adapter);
        // Setting an adapter does not fire onPageSelected, so the arrows and the presenter are
        // updated here by hand for the current page.
        updateArrows(viewPager.getCurrentItem());
        presenter.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    @OnClick
    void onClick(View view) {
        // Both arrow image views are routed to this one handler by the binding class.
        switch (view.getId()) {
            case R.id.imageViewLeft:
                // Bounds checks keep the pager from going below page 0 or past adapter.getCount() - 1.
                if (viewPager.getCurrentItem() > 0)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.imageViewRight:
                if (viewPager.getCurrentItem() < adapter.getCount() - 1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    private void updateArrows(int position) {
        // Until showImages has run there is no adapter, and the arrows keep their layout images.
        if (adapter != null) {
            // With adapter.getCount() of 3, page 0 gets bt_left with padding and page 2 gets bt_right
            // with padding. Page 1 gets ic_left_ and bt_right_ with no padding.
            if (position == 0) {
                ivLeft.setImageResource(R.mipmap.bt_left);
                ivLeft.setPadding(padding, padding, padding, padding);
            } else {
                ivLeft.setImageResource(R.mipmap.ic_left_);
                ivLeft.setPadding(0, 0, 0, 0);
            }

            // With a single page, position 0 is both first and last, so both arrows get the padded
            // bt_left and bt_right images.
            if (position == adapter.getCount() - 1) {
                ivRight.setImageResource(R.mipmap.bt_right);
                ivRight.setPadding(padding, padding, padding, padding);
            } else {
                ivRight.setImageResource(R.mipmap.bt_right_);
                ivRight.setPadding(0, 0, 0, 0);
            }
        }
    }
}
