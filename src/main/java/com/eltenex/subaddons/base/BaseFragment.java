/*
 * Base class for the app's screens: it inflates the subclass layout, binds the title bar views,
 * injects dependencies and starts the presenter, and nests child screens inside its own
 * fragmentContainer. onViewCreated runs the subclass hooks in a fixed order, then presenter start
 * and ad setup, while onResume and onDestroyView pass the lifecycle on to the same presenter.
 * Navigation uses child fragment managers: replaceFragment pushes a child onto this fragment's
 * back stack. The back button pops the parent's stack. handleBackPress pops either the shown
 * child's nested stack or this fragment's own stack.
 */
package com.eltenex.subaddons.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.di.component.AppComponentBuilder;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.di.module.FragmentModule;
import com.eltenex.subaddons.ui.adapters.AddonAdapter;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailContract;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.modpe.dragon.R;
import com.revmob.b_2;

/**
 * P is the presenter type received through setPresenter; PI only types the component field.
 */
public abstract class BaseFragment<P extends Presenter, PI extends Component> extends Fragment implements BaseView<P>
{

	/**
	 * Played on the whole container each time replaceFragment swaps a child in.
	 */
	Animation enterAnimation;
	/**
	 * Looked up in onViewCreated and used only by replaceFragment, so layouts that nest children
	 * must contain R.id.fragmentContainer.
	 */
	FrameLayout fragmentContainer;

	@BindView(R.id.textViewTitle) TextView tvTitle;
	@BindView(R.id.imageViewBack) protected ImageView ivBack;
	@BindView(R.id.imageViewSettings) protected ImageView ivSettings;

	/**
	 * Reloaded from assets on every onViewCreated and applied to the title; being protected,
	 * subclasses can reuse it for their own views.
	 */
	protected Typeface titleFont;

	private com.applovin.adview.d appLovinAdView;
	/**
	 * Must be set through setPresenter by the time onViewCreated reaches presenter.start(), which
	 * comes after injectComponent.
	 */
	protected P presenter;
	com.revmob.a_2 revMobAd;
	com.revmob.b.b.a_2 bannerAd;

	protected abstract int getLayoutId();
	protected abstract String getTitle();
	public abstract boolean hasBackButton();
	protected abstract void setupViews();
	protected abstract void injectComponent(FragmentComponent component);

	PI component;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding comes first because setupViews and the title code below use the bound fields.
		ButterKnife.bind(this, view);
		setupViews();
		// A fresh fragment component is built on each view creation from the application's app
		// component plus a FragmentModule wrapping this fragment.
		injectComponent(AppComponentBuilder.builder()
				.appComponent(((AddonsApplication)getActivity().getApplication()).getAppComponent())
				.fragmentModule(new FragmentModule(this))
				.build()
		);

		titleFont = Typeface.createFromAsset(getActivity().getAssets(), "font/small_pixel.ttf");

		tvTitle.setText(getTitle());
		tvTitle.setTypeface(titleFont);
		appLovinAdView = com.applovin.adview.c.a(com.applovin.c.m.b(getActivity().getApplicationContext()), getActivity());

		fragmentContainer = view.findViewById(R.id.fragmentContainer);
		enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter);

		// Without a back button the same view shows an info icon, and onBackClick then does
		// nothing.
		if(hasBackButton()) ivBack.setImageResource(R.mipmap.ic_back);
		else ivBack.setImageResource(R.mipmap.ic_info);

		// The presenter starts only after injection and view setup; initBanner uses revMobAd as
		// its receiver, so initRevMob must run before it.
		presenter.start();
		initRevMob();
		initBanner(view);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();
	}

	@Override
	public void onDestroyView() {
		// The presenter is stopped before super.onDestroyView, pairing with the start in
		// onViewCreated; each recreated view starts it again.
		presenter.stop();
		super.onDestroyView();
	}

	@OnClick(R.id.imageViewBack)
	public void onBackClick(View view) {
		// Acts only on screens that show the back arrow; on the info-icon variant the click is
		// ignored.
		if(hasBackButton() && view.getId() == R.id.imageViewBack)
		{
			// Pops the parent's child stack, removing this fragment from the container that
			// replaceFragment pushed it into.
			popBackStack();
		}
	}

	@Override
	public void setPresenter(P presenter) {
		this.presenter = presenter;
	}

	private void initRevMob() {
		// Both listener methods are empty, so the outcome of this setup is not acted on here.
		revMobAd = com.revmob.a_2.a(getActivity(), new b_2() {
			@Override
			public void a() {

			}

			@Override
			public void a(String error) {

			}
		}, getString(R.string.revMob_key));
	}

	private void initBanner(View view) {
		// Skipped when detached from an activity; revMobAd must already exist because it is the
		// receiver of this call.
		if(getActivity() != null) {
			bannerAd = revMobAd.a(getActivity(), new b_2() {
				@Override
				public void b() {
					// showBanner runs only when this listener's b() is invoked.
					showBanner(view);
				}

				@Override
				public void c() {

				}

				@Override
				public void b(String error) {

				}
			});
		}
	}

	private void showBanner(View view) {
		// The banner may load after the fragment has left its activity; then there is nothing to show.
		if(getActivity() == null) return;
		// The view changes are posted to the UI thread whatever thread invoked the listener.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup bannerLayout = view.findViewById(R.id.bannerLayout);
				bannerLayout.setVisibility(View.VISIBLE);
				// A view can have only one parent, so bannerAd is detached from any earlier layout
				// first; otherwise a second addView would throw IllegalStateException.
				if (bannerAd.getParent() != null) {
					((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
				}
				bannerLayout.addView(bannerAd);
				bannerAd.e();
			}
		});
	}

	public void showToast(final String message) {
		// Posting to the main looper lets callers on any thread use this; getActivity() is read
		// only when the runnable runs.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void replaceFragment(BaseFragment newFragment)
	{
		FragmentTransaction t = getChildFragmentManager().beginTransaction();
		// Only popExit has an animation (R.anim.fragment_exit); entry is animated separately by
		// starting enterAnimation on the container.
		t.setCustomAnimations(0, 0, 0, R.anim.fragment_exit);
		t.replace(R.id.fragmentContainer, newFragment);
		// Every replace is recorded under the same name, so each pop from handleBackPress or
		// popBackStack undoes exactly one screen.
		t.addToBackStack("fragment");
		t.commit();
		fragmentContainer.startAnimation(enterAnimation);
	}

	/**
	 * The ad passed to the first listener method goes to appLovinAdView, which onViewCreated
	 * creates, so this must be called after that; the int variant does nothing.
	 */
	protected void loadAppLovinAd(){
		com.applovin.c.m.b(getActivity().getApplicationContext()).e().a(com.applovin.c.f.c, new com.applovin.c.d() {
			@Override
			public void a(com.applovin.c.a_2 ad) {
				appLovinAdView.a(ad);
			}

			@Override
			public void a(int errorCode) {

			}
		});
	}

	/**
	 * Example: clicks disabled at t=0 are re-enabled when the posted runnable runs about 150 ms
	 * later on the main thread; taps in between are ignored by the adapter.
	 */
	public void toggleAdapterRefresh(final AddonAdapter adapter) {
		adapter.setClickEnabled(false);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.setClickEnabled(true);
			}
		}, 150);
	}

	/**
	 * Returns true only when fragmentContainer shows no child; otherwise it pops the child's own
	 * nested stack if non-empty, else this fragment's stack, and returns false.
	 */
	public boolean handleBackPress() {
		FragmentManager manager = getChildFragmentManager();
		// The cast assumes every child placed in the container is a BaseFragment.
		BaseFragment fragment = (BaseFragment)manager.findFragmentById(R.id.fragmentContainer);
		if(fragment != null) {
			FragmentManager supportFragmentManager = fragment.getChildFragmentManager();
			if(supportFragmentManager.getBackStackEntryCount() > 0) {
				supportFragmentManager.popBackStack();
			} else {
				manager.popBackStack();
			}

			return false;
		}

		return true;
	}

	private void popBackStack() {
		// getParentFragment() must be non-null, so this applies only to fragments nested by
		// replaceFragment; with an empty stack nothing happens.
		FragmentManager manager = getParentFragment().getChildFragmentManager();
		if(manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
		}
	}

	/**
	 * Detail screens refresh through their own presenter; list screens forward the call to the
	 * AddonDetailFragment in their container, if one is shown.
	 */
	public void refreshDetail()
	{
//		refresh addon detail
		if(this instanceof AddonDetailFragment) ((AddonDetailContract.Presenter)presenter).refresh();

//		refresh addon detail which is displayed inside either addon or favorites
		else if(this instanceof FavoritesFragment || this instanceof AddonFragment)
		{
//			get the container fragment
			AddonDetailFragment detailFragment = (AddonDetailFragment)getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
			// Null when the list screen currently has no detail pushed.
			if(detailFragment != null)
			{
//				refresh addon detail
				detailFragment.refreshDetail();
			}
		}
	}
}
