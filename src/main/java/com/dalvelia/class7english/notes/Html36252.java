/*
 * Shows HTML pages in a WebView inside an action bar screen that has a navigation list and a
 * refresh item. onCreate configures the WebView and picks the first page from three sources, in
 * order: a NAVIGATION_PAGE extra appended to an asset path, then saved WebView state, then a URL
 * from a string resource. The lifecycle callbacks pass each stage to helper classes, and they
 * pause or resume the WebView and cookie syncing along with the activity. showProgress and
 * hideProgress swap the refresh item for a spinner and back.
 */
package com.dalvelia.class7english.notes;

import android.app.Dialog;
import android.content.Intent;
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

/**
 * The HTML box activity.
 * 
 */
public class Html36252 extends SherlockActivity {
	
	/**
	 * Static, so every instance of this class shares it. Its result for "classic" is passed to the
	 * action bar setup in onCreate.
	 */
	private static ThemeHelper styleResolver = new ThemeHelper();

	/**
	 * The WebView used by the activity
	 */
	WebView webView;

	/**
	 * Reference to refresh item
	 */
	private MenuItem refreshItem;

	/**
	 * This screen's position in the action bar's navigation list
	 */
	int navIndex = -1;
	
	private int cachedStyle = -1;

	boolean debugEnabled = false;
	
	/**
	 * Is the webview currently loading a page?
	 */
	boolean loading = false;
	
	/**
	 * Read once in onCreate, so changing it afterwards does not affect the WebView that is already
	 * configured. With its default of false, the geolocation setting is left untouched.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport all take this value.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String name) {
		// getMethod finds only public methods, so a missing method ends in NoSuchMethodException
		// and nothing happens. An exception thrown inside the invoked method arrives wrapped in
		// InvocationTargetException and is also dropped.
		if (webView != null) {
			try {
				final Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Show spinner
	 */
	protected final void showProgress() {
		// Does nothing until onCreateOptionsMenu has stored the refresh item, so a call made
		// before the menu exists has no effect. onCreateOptionsMenu makes up for this by checking
		// loading.
		if (refreshItem != null) { // Set custom ActionView for item
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Hide spinner
	 */
	protected final void hideProgress() {
		if (refreshItem != null) { // Remove ActionView from item
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The helper runs before the default handling finishes the activity. A back press that
		// onKeyDown has already used for WebView history does not reach this method.
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which look up webView1 and
		// contentLayout in it.
		setContentView(R.layout.html36252);
		ActivityTitleHelper.onCreate(this);

		// -1 means no index has been chosen yet; only then does the helper's default replace it.
		if (navIndex == -1) {
			navIndex = ActionBarHelper.getNavIndex(this);
		}
		// Can be null, for example under a theme without an action bar. In that case both setup
		// and navigation are skipped, but navIndex is still used in onStart.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, styleResolver.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navIndex);
		}
		

		// onResume and onPause call CookieSyncManager.getInstance, which needs createInstance to
		// have run first. onCreate always precedes them, so creating it here covers both.
		CookieSyncManager.createInstance(this);
		// There is no null check, so the layout must contain webView1 or the settings calls below
		// throw.
		webView = (WebView) findViewById(R.id.webView1); 
		webView.setWebChromeClient(new WebChromeClient36252(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true); 
		}
		webView.setWebViewClient(new WebViewClient36252(this));
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		webView.getSettings().setLightTouchEnabled(true); 
		webView.getSettings().setDatabaseEnabled(true); 
		// Built from the package name: a package x.y gives /data/data/x.y/databases/.
		String dbpath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(dbpath); 
		webView.getSettings().setDomStorageEnabled(true); 
		
		// Applies only above ECLAIR_MR1 (API 7), that is from API 8 on.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener36252(this));
		
		// Stays empty if there is no intent. getStringExtra returns null when the extra is absent,
		// so the test below checks for both null and empty.
		String originPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			originPage = intent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		}
		
		if (originPage != null && !originPage.equals("")) {
			String completeUrl = "file:///android_asset/Html36252" + originPage;
			webView.loadUrl(completeUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html36252_webview_content)); 
		}

		// The view with id contentLayout must be a LinearLayout, or the cast throws
		// ClassCastException.
		ActivityLifecycleHelper.attach(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		StartupHelper.run(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 is built here; any other id falls through to the framework default.
		Dialog dialog;
		switch(id) {
		case 0:
			dialog = DialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu); // add additional items
		// findItem returns null if the inflated menus have no refresh item, and then showProgress
		// and hideProgress do nothing.
		refreshItem = menu.findItem(R.id.refresh);
		// The menu may be built after loading was set, so the spinner is restored from the flag
		// here instead of being missed.
		if (loading) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
        // Back walks the WebView history while there is any. Only when canGoBack is false does the
        // key reach the default handling. This relies on onCreate having set webView.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
		// Refresh counts as handled even when webView is null, so neither the helper nor the
		// superclass ever sees it.
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
		}
		
		// Items are checked in this order: local refresh first, then the helper, then the
		// superclass.
		if (!handled) {
			if(ActionBarHelper.handleMenuItem(this, item)) {
				handled = true;
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}

		return handled;
	}

	@Override
	protected void onPause() {
		// Teardown runs in the reverse of onResume's order: the helper first, then the framework,
		// then the WebView and cookie sync.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) {
		case 0:
			DialogFactory.prepare(dialog);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes WebView history into the bundle that onCreate reads back with restoreState when
		// no navigation extra is present.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// Reapplied on every start with the index fixed in onCreate.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navIndex);
		// The "HTML Archive" title is handed to the helper on every start and paired with the
		// onStop call below.
		ActivityTitleHelper.onStart(this, "HTML Archive");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The helpers are told of the stop in the same order as they are told of the start in
		// onStart.
		ActivityLifecycleHelper.onStop(this);
		ActivityTitleHelper.onStop(this);
	}
}
