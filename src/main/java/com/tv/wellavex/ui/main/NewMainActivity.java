/*
 * Runs the main TV screen: a horizontal tab strip above a ViewPager of pages, with a search icon
 * beside the tabs. loadData puts the Mine page at position 0 and Home at position 1, then starts
 * the Home load and the tab request. onDataReady and onTabDataLoaded each set a flag, and
 * whichever arrives second hides the loading view and calls addTabFragments, which appends one
 * page per tab so that tab index and page index stay equal. Tab views and the search icon share
 * this activity's key, focus and click handlers, and pages call back through onAction to move
 * between pages or to go back.
 */
package com.tv.wellavex.ui.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.update.Update;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.ExitMoviesBean;
import com.tv.wellavex.bean.MainTabBean;
import com.tv.wellavex.bean.MainTabData;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.QrLoginListener;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.base.MainPagerAdapter;
import com.tv.wellavex.ui.main.exit.ExitDialog;
import com.tv.wellavex.ui.main.exit.ExitListener;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.home.HomeStateListener;
import com.tv.wellavex.ui.main.live.LiveFragment;
import com.tv.wellavex.ui.main.mine.MineFragment;
import com.tv.wellavex.ui.main.page.TeleplayFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.main.video.VideoFragment;
import com.tv.wellavex.ui.main.video.view.VideoRowListener;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.EnabledFlag;
import com.tv.wellavex.utils.appUtil.FindAppsCache;
import com.tv.wellavex.utils.appUtil.SupportedApps;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;
import java.util.Random;

public class NewMainActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Update.UpdateCallback, QrLoginListener, ActionListener, ExitListener, HomeStateListener, VideoRowListener {

	/**
	 * The extras bundle is empty, so goto_category reads as 0. No tab has id 0, so addTabFragments
	 * selects Home.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, NewMainActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public ImageView logoView;

	// 栏目
	HorizontalGridView tabGrid;
	private TabAdapter tabAdapter;

	// 页面们
	ViewPager viewPager;

	MainPagerAdapter fragmentAdapter;

	// 搜索
	private TextView searchText;
	private ImageView searchBackground, searchIcon;

	// 根视图
	private RelativeLayout rootLayout;

	private LoadingView loadingBackground;
	private ErrorLayout errorLayout;

	/**
	 * Passed to MainTabCallback when the tab list is requested.
	 */
	ActivityRef presenter5;

	/**
	 * Created on first use and shared with TabScrollListener for short delayed posts.
	 */
	Handler handler;

	/**
	 * Tab id to open first, read from the goto_category extra; it is 0 when the extra is absent,
	 * and 0 matches no tab.
	 */
	private int gotoCategory = 0;

	/**
	 * Set through setExitMovies; onBackPressed picks one entry at random when the exit dialog
	 * opens.
	 */
	private List<ExitMoviesBean> exitMovies;
	private ExitDialog exitDialog;
	/**
	 * navLoadOk is set by the Home load and tabsLoaded by the tab request, and both must be true
	 * before tab pages are added. navLoadOk also gates every key in onKey.
	 */
	private boolean navLoadOk, tabsLoaded;
	/**
	 * Set only when the tab list holds id 3; it stays null otherwise.
	 */
	private ShortVideoFragment shortVideoFragment;

	/**
	 * Used by onKey to drop fast repeats of the same key code.
	 */
	private long lastKeyTime = 0;
	private int lastKeyCode = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		com.bumptech.glide.l.a(this.getWindow().getDecorView());
		//绑定presenter
		presenter5 = new ActivityRef(this);

		rootLayout = (RelativeLayout) findViewById(R.id.main_layout_root);

		//初始化栏目tab
		tabGrid = ((HorizontalGridView) findViewById(R.id.hgv_tab));
		tabGrid.setItemMargin(-com.bumptech.glide.l.b(20));// tab间距
		tabGrid.setScrollListener(new TabScrollListener(this));
		tabAdapter = new TabAdapter();
		tabGrid.setAdapter(tabAdapter);
		//init搜索icon
		logoView = (ImageView) findViewById(R.id.iv_logo);
		searchBackground = (ImageView) findViewById(R.id.img_search_about_bg);
		searchText = (TextView) findViewById(R.id.txt_search_about);
		searchIcon = (ImageView) findViewById(R.id.img_search_icon);
		// fragment
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Keeps one page on each side of the current one alive in the pager.
		viewPager.setOffscreenPageLimit(1);
		//初始化adapter
		fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager());
		fragmentAdapter.setItems(null);
		viewPager.setAdapter(fragmentAdapter);

		// Listeners reach the adapter before any tab view exists, because TabAdapter attaches them
		// only when it creates a view.
		searchIcon.setOnFocusChangeListener(this);
		tabAdapter.setFocusListener(this);
		tabAdapter.setKeyListener(this);
		searchIcon.setOnKeyListener(this);
		searchIcon.setOnClickListener(this);
		tabAdapter.setClickListener(this);
		viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

		loadData();
	}


	/**
	 * Moves one page left or right and wraps at both ends. For example, with 5 pages SHOW_NEXT on
	 * page 4 goes to page 0. RESTORE_FOCUS goes to the short video page, and PAGE_BACK takes the
	 * same path as the back key.
	 */
	@Override
	public final void onAction(int act) {
		switch (act) {
			case ActionListener.SHOW_PREV:
				int prev = viewPager.getCurrentItem() - 1;
				//在第0页仍旧继续请求上一项 回到末尾
				if (prev == -1) {
					prev = fragmentAdapter.getCount() - 1;
				}
				switchPage(prev, true);
				break;
			case ActionListener.SHOW_NEXT:
				int next = viewPager.getCurrentItem() + 1;
				if (next == fragmentAdapter.getCount()) {
					next = 0;
				}
				switchPage(next, false);
				break;
			case ActionListener.RESTORE_FOCUS:
				shortVideoFragment.restoreFocus();
				break;
			case ActionListener.PAGE_BACK:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The search icon opens search. A tab view switches the pager to its own position, which
		// is also its page index. Views outside the tab grid give NO_POSITION and are ignored.
		switch (v.getId()) {
			case R.id.img_search_icon:
				EventTracker.getInstance().trackEvent("click_search");
				SearchActivity.start(this);
				break;
			case R.id.tv_video_conversion:
				break;
			default:
				int position = tabGrid.getChildAdapterPosition(v);
				if (position != RecyclerView.NO_POSITION) {
					viewPager.setCurrentItem(position, true);
				}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// For the search icon, the label and its focus background follow focus. For a tab, any
		// focus change clears the adapter's selection, and a MainAdapterRefresher is posted 10 ms
		// later only if a tab had been selected.
		switch (v.getId()) {
			case R.id.img_search_icon:
				if (hasFocus) {
					searchText.setText("搜索");
					com.bumptech.glide.k.a((View) searchBackground, R.drawable.nav_focus);
				} else {
					searchText.setText("");
					com.bumptech.glide.k.a((View) searchBackground, 0);
				}
				break;
			default:
				if (tabAdapter.setSelectedPosition(-1)) {

					if (handler == null) {
						handler = new Handler();
					}

					handler.postDelayed(new MainAdapterRefresher(this), 10);
				}
				break;
		}
	}

	/**
	 * Clears both load flags and the page list, then rebuilds Mine at page 0 and Home at page 1 so
	 * that they line up with tab ids 20 and 21. Calling it again rebuilds every page from scratch.
	 */
	final void loadData() {

		// 无网络时显示错误页
		if (!com.bumptech.glide.k.b()) {
			com.bumptech.glide.k.d("网络未连接，请检查网络");
			showErrorLayout(true);
		} else {
			showErrorLayout(false);
//布局后显示loading
			if (loadingBackground == null) {

				loadingBackground = new LoadingView(this);
				com.bumptech.glide.k.a(loadingBackground, R.color.home_bg);
			}
			// The loading view stays until releaseBackground runs from a ready or error callback.
			loadingBackground.showIn(rootLayout);

			navLoadOk = false;
			tabsLoaded = false;
			fragmentAdapter.setItems(null);

			//我的fragment
			MineFragment mineFragment = new MineFragment();
			fragmentAdapter.addItem(mineFragment);
			mineFragment.setParentContainer(tabGrid, this);
			//首页fragment
			HomeFragment navFragment = new HomeFragment();
			navFragment.setView(tabGrid);
			fragmentAdapter.addItem(navFragment);
			navFragment.setMainListener(this);
			navFragment.setStateListener(this);
			fragmentAdapter.notifyDataSetChanged();

			// Read before the requests start so that addTabFragments can use it.
			Bundle args = getIntent().getExtras();
			if (args != null) {
				gotoCategory = args.getInt("goto_category");
			}
//加载首页fragment
			navFragment.onRetry();
//加载tabfragment
			ApiRequests.getMainTab("requestMainTabData", new MainTabCallback(presenter5));

			SupportedApps.initSupportedApps();

			rootLayout.postDelayed(new MainInitTask(this), 2000);
		}
	}

	/**
	 * 切换页面更新tab焦点
	 */
	private void switchPage(int position, boolean prev) {
		// Used by onAction. It initializes the target page at once and posts a TabRefreshTask 100
		// ms later, passing along the direction flag from SHOW_PREV or SHOW_NEXT.
		viewPager.setCurrentItem(position, true);
		LazyFragment f = fragmentAdapter.getFragmentAt(position);
		f.onLazyInit();
		viewPager.postDelayed(new TabRefreshTask(this, f, prev), 100);
	}

	@Override
	protected void onDestroy() {
		releaseBackground();
		// A showing exit dialog is dismissed before the activity goes, so its window does not
		// outlive the activity. The shared FindAppsCache.apps list is emptied.
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		EnabledFlag.getInstance();
		if (FindAppsCache.apps != null) {
			FindAppsCache.apps.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// If the short video page handles back by leaving full-screen video, nothing else happens.
		// Otherwise a new exit dialog is built each time and shows a random exit movie when the
		// list has entries; for example, 3 movies give an index from 0 to 2.
		if (shortVideoFragment != null && shortVideoFragment.tryCloseFullVideo()) {
			//返回大屏
		} else {
			exitDialog = new ExitDialog(this);
			exitDialog.setOwnerActivity(this);
			exitDialog.setExitListener(this);
			exitDialog.show();
			exitDialog.blurBackground(this);
			if (com.bumptech.glide.k.b()) {
				if (exitMovies != null && exitMovies.size() > 0) {
					int index = new Random().nextInt(exitMovies.size());
					ExitMoviesBean exitMovie = exitMovies.get(index);
					exitDialog.showMovie(exitMovie);
				} else {
					exitDialog.showLeaveTip();
				}
			} else {
				exitDialog.showLeaveTip();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void releaseBackground() {
		// Does nothing when no loading view was ever created.
		if (loadingBackground != null) {
			loadingBackground.hideFrom(rootLayout);
		}
	}

	private void showErrorLayout(boolean visible) {
		// Showing does nothing while an error layout is already attached, so repeated errors add
		// only one. Hiding removes the layout and drops it, so the next error builds a fresh one
		// with its own ErrorRetryListener.
		if (visible) {
			if (errorLayout == null) {
				errorLayout = new ErrorLayout(this);
				errorLayout.setErrorListener(new ErrorRetryListener(this));
				com.bumptech.glide.k.a(errorLayout, R.color.home_bg);
				errorLayout.setMessageTop(400);
				rootLayout.addView(errorLayout);
				com.bumptech.glide.l.a(errorLayout, -1, -1);
				errorLayout.requestFocus();
			}
		} else if (errorLayout != null) {
			rootLayout.removeView(errorLayout);
			errorLayout = null;
		}
	}

	@Override
	public final void onDataReady() {
		// Marks the Home data as ready. Tab pages are added only if the tab request has already
		// finished; otherwise onTabDataLoaded adds them.
		navLoadOk = true;
		if (tabsLoaded) {
			releaseBackground();
			showErrorLayout(false);
			addTabFragments();

		}
	}

	@Override
	public final void onError(@NonNull Throwable e) {
		// Clearing navLoadOk makes onKey consume every key until a later load succeeds.
		navLoadOk = false;
		showErrorLayout(true);
		releaseBackground();
	}

	public final void onTabDataLoaded(@NonNull MainTabData data) {
		// Rebuilds the tab list in place; the adapter reads this same list.
		tabAdapter.getTabs().clear();
		// Ids 20 and 21 sit at positions 0 and 1 to match the Mine and Home pages. addTabFragments
		// skips them, so they add no extra pages. Of the server's tabs only ids 1..7 have a page,
		// so only those are shown.
		tabAdapter.getTabs().add(new MainTabBean(20, getString(R.string.mainacti_history)));
		tabAdapter.getTabs().add(new MainTabBean(21, getString(R.string.mainacti_home)));
		for (MainTabBean tab : data.getNav()) {
			if (tab.getId() >= 1 && tab.getId() <= 7) {
				tabAdapter.getTabs().add(tab);
			}
		}
		tabAdapter.notifyDataSetChanged();
		tabsLoaded = true;

		// Tab pages are added only if the Home load finished first; otherwise onDataReady adds
		// them.
		if (navLoadOk) {
			releaseBackground();
			showErrorLayout(false);
			addTabFragments();
		}
	}

	public final void onTabDataError(@NonNull Throwable e) {
		// Clearing tabsLoaded keeps a later onDataReady from adding tab pages.
		tabsLoaded = false;
		showErrorLayout(true);
		releaseBackground();
	}




	/**
	 * Handles keys for tab views and the search icon. Returning true consumes the key so that the
	 * default focus search does not run, and false lets focus move as usual. A tab's position
	 * indexes fragmentAdapter directly.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//没有请求成功 消息处理
		if (!navLoadOk) {
			return true;
		}

		//按键相同如果小于200ms
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// A different key code is only recorded. The same code again is dropped when it comes
			// less than 200 ms after lastKeyTime, and only this branch updates lastKeyTime.
			if (lastKeyCode != event.getKeyCode()) {
				lastKeyCode = event.getKeyCode();
			} else {
				if (System.currentTimeMillis() - lastKeyTime < 200) {
					return true;
				}
				lastKeyTime = System.currentTimeMillis();
			}
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					switch (v.getId()) {
						case R.id.img_search_icon:
							// Down from search clears the shift of the search label and
							// background, then initializes the current page.
							searchText.setTranslationX(0);
							searchBackground.setTranslationX(0);
							LazyFragment fragment = fragmentAdapter.getFragmentAt(viewPager.getCurrentItem());
							fragment.onLazyInit();
							return true;
						default:
							// Down from a tab initializes that tab's page and marks the tab
							// selected.
							int position = tabGrid.getChildAdapterPosition(v);
							if (position != RecyclerView.NO_POSITION) {
								fragmentAdapter.getFragmentAt(position).onLazyInit();
								refreshTabs(position);
								return true;
							}
							break;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					switch (v.getId()) {
						case R.id.img_search_icon:
							// play animation and reset position
							createTabAnimator(searchIcon, AnimType.TRANS_X, 300, -22, 0).start();

							// Left from search wraps to the last tab and page, but only when the
							// grid has children.
							if (tabGrid.getChildCount() > 0) {
								//先跳转已有item请求焦点
								tabGrid.setSelectedPosition(tabAdapter.getItemCount() - 1);
								viewPager.setCurrentItem(tabAdapter.getItemCount() - 1, true);
								tabGrid.requestFocus();
							}
							return true;
						default:
							// Left on the first tab moves focus to the search icon, fades in its
							// background and label, and shifts the icon by -22, a value that
							// createTabAnimator converts.
							if (tabGrid.getChildAdapterPosition(v) == 0) {
								searchIcon.setFocusable(true);
								searchIcon.requestFocus();
								createTabAnimator(searchBackground, AnimType.ALPHA, 300, 0, 1).start();
								createTabAnimator(searchText, AnimType.ALPHA, 300, 0, 1).start();
								createTabAnimator(searchIcon, AnimType.TRANS_X, 300, 0, -22).start();
								refreshTabs(0);
								return true;
							}
							break;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					switch (v.getId()) {
						case R.id.img_search_icon:
							// Right from search wraps to the first tab and page. If the current
							// page is a VideoFragment, it is reloaded through onRetry first.
							createTabAnimator(searchIcon, AnimType.TRANS_X, 300, -22, 0).start();
							searchText.setTranslationX(0);
							searchBackground.setTranslationX(0);
							if (fragmentAdapter.getFragmentAt(viewPager.getCurrentItem()) instanceof VideoFragment) {
								((VideoFragment) fragmentAdapter.getFragmentAt(viewPager.getCurrentItem())).onRetry();
							}
							if (tabGrid.getChildCount() > 0) {
								tabGrid.setSelectedPosition(0);
								viewPager.setCurrentItem(0, true);
								tabGrid.requestFocus();
							}
							return true;
						default:
							// Right on the last tab mirrors left on the first tab, so the search
							// icon can be reached from both ends of the strip.
							if (tabGrid.getChildAdapterPosition(v) == tabAdapter.getItemCount() - 1) {
								searchIcon.setFocusable(true);
								searchIcon.requestFocus();
								searchBackground.setTranslationX(0);
								searchText.setTranslationX(0);
								createTabAnimator(searchIcon, AnimType.TRANS_X, 300, 0, -22).start();
								createTabAnimator(searchBackground, AnimType.ALPHA, 300, 0, 1).start();
								createTabAnimator(searchText, AnimType.ALPHA, 300, 0, 1).start();
								refreshTabs(tabAdapter.getItemCount() - 1);
								return true;
							}
							break;
					}
					break;
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					// Only the search icon consumes these keys. For a tab they are not consumed,
					// so the view's own click handling goes on to onClick.
					switch (v.getId()) {
						case R.id.img_search_icon:
							EventTracker.getInstance().trackEvent("click_search");
							SearchActivity.start(this);
							return true;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
		return false;
	}

	/**
	 * Animates the property named by type. Values equal to 0 or 1 are kept, so alpha 0 to 1 and a
	 * zero translation pass through unchanged; other values, such as -22, are cast to int and
	 * passed through com.bumptech.glide.l.b.
	 */
	private static ObjectAnimator createTabAnimator(View v, AnimType type, int duration, float... values) {
		// scale to window's size
		float[] clone = values.clone();
		for (int i = 0; i < clone.length; i++) {
			if (clone[i] != 1 && clone[i] != 0) {
				clone[i] = com.bumptech.glide.l.b((int) clone[i]);
			}
		}

		ObjectAnimator animator = ObjectAnimator.ofFloat(v, type.type, clone);
		animator.setDuration(300);
		return animator;
	}


	public final void setExitMovies(List<ExitMoviesBean> exitMovies) {
		// Stores the list as given; onBackPressed reads it when the exit dialog opens.
		this.exitMovies = exitMovies;
	}


	@Override
	public final void onExit() {
		// Removes the pager's and root's views, then finishes. If any step throws, the trace is
		// printed and the process exits.
		try {
			viewPager.removeAllViews();
			rootLayout.removeAllViews();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}

	@Override
	public final void onUserInfoLoaded() {
		// Tells the short video page again that it is visible; onLogout does the same.
		if (shortVideoFragment != null) {
			shortVideoFragment.onVisibilityChanged(true);
		}
	}

	@Override
	public final void onDialogClosed() {

	}

	@Override
	public final void onLogout() {
		if (shortVideoFragment != null) {
			shortVideoFragment.onVisibilityChanged(true);
		}
	}

	/**
	 * Appends one page per tab with an id from 1 to 7, in tab order after Mine and Home. Tabs 20
	 * and 21 fall to default and add nothing, so each tab index equals its page index. Each page
	 * is marked hidden right after it is created.
	 */
	private void addTabFragments() {
		try {
			for (int i = 0; i < tabAdapter.getTabs().size(); i++) {
				switch (tabAdapter.getTabs().get(i).getId()) {
					case 1: {
						VideoFragment videoFragment = new VideoFragment();
						fragmentAdapter.addItem(videoFragment);
						videoFragment.createVideoView(this, tabGrid, this, this);
						videoFragment.onVisibilityChanged(false);
					}
					break;
					case 2: {
						LiveFragment fragment = new LiveFragment();
						fragmentAdapter.addItem(fragment);
						fragment.createLiveView(this, tabGrid, this);
						fragment.onVisibilityChanged(false);
					}
					break;
					case 3: {
						shortVideoFragment = new ShortVideoFragment();
						fragmentAdapter.addItem(shortVideoFragment);
						// The short video page also receives its own tab index i.
						shortVideoFragment.setHostInfo(tabGrid, this, i);
						shortVideoFragment.onVisibilityChanged(false);

					}
					break;
					case 4: {
						FilmFragment filmFragment = new FilmFragment();
						fragmentAdapter.addItem(filmFragment);
						filmFragment.createFilmView(this, tabGrid, this);
						filmFragment.onVisibilityChanged(false);
					}
					break;
					case 5: {
						TeleplayFragment fragment = new TeleplayFragment();
						fragmentAdapter.addItem(fragment);
						fragment.initPage(this, tabGrid, this);
						fragment.onVisibilityChanged(false);
					}
					break;
					case 6:
						VarietyFragment fragment = new VarietyFragment();
						fragmentAdapter.addItem(fragment);
						fragment.initView(this, tabGrid, this);
						fragment.onVisibilityChanged(false);
						break;
					case 7: {
						VipFragment vipFragment = new VipFragment();
						fragmentAdapter.addItem(vipFragment);
						vipFragment.setViews(tabGrid, this);
						vipFragment.onVisibilityChanged(false);
					}
					break;
					default:
						break;
				}
			}

			fragmentAdapter.notifyDataSetChanged();

			// With at least three pages, the tab whose id equals gotoCategory is selected;
			// otherwise, or when no tab matches, Home at index 1 is selected. For example, tabs
			// [20, 21, 1, 4] with gotoCategory 4 select index 3.
			if (fragmentAdapter.getCount() >= 3) {
				boolean flag = false;
				for (int i = 0; i < tabAdapter.getItemCount(); i++) {
					if (tabAdapter.getTabs().get(i).getId() == gotoCategory) {
						selectTab(i);
						flag = true;
						break;
					}
				}
				if (!flag) {
					selectTab(1);
				}
			} else {
				selectTab(1);
			}
		} catch (Exception e) {
			// Any exception while building pages is only logged, and pages added before it remain.
			Log.e(NewMainActivity.class.getSimpleName(), "requestMainAttachTabData", e);
		}
	}

	private void selectTab(int index) {
		// Keeps the pager and the tab grid on the same index.
		viewPager.setCurrentItem(index);
		tabGrid.setSelectedPosition(index);
	}

	public final void refreshTabs(int position) {
		// Redraws all tabs even when the selection did not change, because setSelectedPosition
		// does not notify.
		tabAdapter.setSelectedPosition(position);
		tabAdapter.notifyDataSetChanged();
	}

	@Override
	public void whetherUpdate(boolean update) {

	}
}
