/*
 * Presents one WebView page in an action-bar activity and delegates title, navigation, lifecycle
 * and startup tasks to shared helper classes. onCreate configures the WebView and decides the
 * content: an asset page from the intent extra, otherwise saved history from the bundle, otherwise
 * the string-resource URL. Pause and resume hold WebView timers and cookie syncing in line with
 * the activity. Back goes through WebView history first, and the refresh item reloads, its view
 * swapped for a spinner by showProgress and hideProgress.
 */
package com.dalvelia.class7english.notes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html36240 extends SherlockActivity {

	/**
	 * Filled in by onCreate; onKeyDown and onSaveInstanceState use it with no null check and
	 * depend on that.
	 */
	WebView webView;
	private static ThemeHelper themeResolver = new ThemeHelper();
	int navIndex = -1;
	private int savedIndex = -1;
	boolean retainState = false;
	/**
	 * When set as the menu is inflated, the refresh item shows the progress view from the start.
	 */
	boolean showMenuProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu locates the refresh item; the progress methods skip their
	 * work while it is null.
	 */
	private MenuItem refreshItem = null;

	// Calls a no-argument WebView method by name, ignoring it where the platform lacks it
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// A run-time lookup lets this run on platforms whose WebView has no such method;
				// only public methods are found, and every failure, including one thrown inside
				// the method, is dropped.
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Replaces the refresh icon with an indeterminate progress layout; hideProgress sets null to
	 * bring the plain item back.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.html36240);
		ActivityTitleHelper.onCreate(this);

		// -1 means no index has been chosen yet, so a value set before onCreate is kept.
		if (navIndex == -1)
			navIndex = ActionBarHelper.getNavIndex(this);

		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setup(ab, false,
					themeResolver.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, ab, navIndex);
		}
		// Has to precede the CookieSyncManager.getInstance() calls in onResume and onPause.
		CookieSyncManager.createInstance(this);

		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Html36240ChromeClient(this));

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new Html36240ViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(
				true);
		webView.getSettings().setDatabaseEnabled(true);
		// Taken from the package name, so package a.b stores databases in
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(
					WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Html36240DownloadListener(this));

		String url = "";
		Intent intent = getIntent();
		if (intent != null)
			url = intent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		if (url != null && !url.equals("")) {
			String path = "file:///android_asset/Html36240" + url;
			webView.loadUrl(path);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Html36240_webview_content));
			}
		}

		LinearLayout layout = (LinearLayout) this.findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.attach(this, layout, LayoutMode.NONE);
		StartupHelper.run(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = DialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = this.getSupportMenuInflater();
		mi.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(mi, menu);

		// findItem returns null if no inflated menu has a refresh item, and the progress methods
		// then do nothing.
		refreshItem = menu.findItem(R.id.refresh);
		if(showMenuProgress)
			showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While WebView history remains, back steps through it; on the first page the default
		// handling runs instead.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh is consumed with true; other items go to ActionBarHelper, and to the superclass
		// only if the helper declines.
		switch (item.getItemId()) {
		case R.id.refresh:
			if (this.webView != null)
				this.webView.reload();
			break;
		default:
			return ActionBarHelper.handleMenuItem(this, item)
					|| super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Reverses onResume: the helper is told first, then the WebView pauses and cookie syncing
		// stops.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0:
			DialogFactory.prepare(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// The superclass saves the window, then the WebView history is written. onCreate reads it
		// back when the intent names no page.
		webView.saveState(state);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onStart(this);

		// Runs on each start, so this screen's navigation entry is selected again after returning
		// from elsewhere.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navIndex);
		ActivityTitleHelper.onStart(this, "HTML Archive");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
		ActivityTitleHelper.onStop(this);
	}
}
