/*
 * Hosts a bundled HTML asset page in a WebView under an action bar with navigation. onCreate
 * configures the action bar and the WebView, then loads, in order of preference, a page named by
 * the NAVIGATION_PAGE intent extra, the WebView state saved in the bundle, or the default URL from
 * resources. Lifecycle callbacks pass each stage to ActivityLifecycleHelper while pausing and
 * resuming the WebView and cookie syncing. Refresh reloads the page, and Back steps through the
 * WebView history before leaving the activity.
 */
package com.dalvelia.class7english.notes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

public class Html36259 extends SherlockActivity {
	WebView webView;
	
	/**
	 * A single static instance serves every instance of this activity; it is used only to resolve
	 * the classic action bar theme.
	 */
	private static ThemeHelper themeProvider = new ThemeHelper();
	/**
	 * -1 means not yet resolved. onCreate fetches the index only while it is still -1, and onStart
	 * reuses it.
	 */
	int navIndex = -1;
	/**
	 * Set in onCreateOptionsMenu; until then the progress methods have nothing to act on.
	 */
	private MenuItem refreshItem;
	@SuppressWarnings("unused")
	private int pendingIndex = -1;
	boolean autoReload = false;
	boolean showRefreshProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag sets four zoom and viewport settings at once in onCreate.
	 */
	private boolean zoomEnabled = true;
	
	/** Calls a public no-argument WebView method by name, ignoring any failure. */
	private void invokeWebViewMethod(String name) {
		if (webView == null) {
			return;
		}
		
		// Resolved by name at run time, so if WebView has no such public method the call is simply
		// skipped.
		try {
			Method m = WebView.class.getMethod(name);
			m.invoke(webView);
		} catch (NoSuchMethodException e) {
			// Exception ignored
		} catch (IllegalAccessException e) {
			// Exception ignored
		} catch (InvocationTargetException e) {
			// Exception ignored
		}
	}
	
	/** Returns false if the path of the given URL steps up to a parent folder. */
	private static boolean isInsideAssetFolder(String url) {
		for (String segment : Uri.parse(url).getPathSegments()) {
			// Splitting on one backslash with limit -1 catches .. hidden inside a segment; e.g.
			// a\..\b.html yields a, .. and b.html and returns false.
			for (String part : segment.split("\\\\", -1)) {
				if ("..".equals(part)) {
					return false;
				}
			}
		}
		return true;
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	/** Called when the hardware Back button is pressed. */
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html36259);
		ActivityTitleHelper.onCreate(this);
		
		if (navIndex == -1) {
			navIndex = ActionBarHelper.getNavIndex(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, themeProvider.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navIndex);
		}
		
		// CookieSyncManager.getInstance in onResume and onPause throws IllegalStateException
		// unless this has run first.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClientTwo(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new WebClientTwo(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// Applies only above API 7, since setPluginState first appears in API 8.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListenerTwo(this));
		
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		}
		
		if (url != null && !url.equals("") && isInsideAssetFolder("file:///android_asset/Html36259" + url)) {
			url = "file:///android_asset/Html36259" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html36259_webview_content));
		}
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.attach(this, layout, LayoutMode.NONE);
		
		StartupHelper.run(this);
	}
	
	/** Called when a dialog needs to be created */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Dialog id 0 comes from DialogFactory; any other id goes to the superclass.
		switch (id) {
			case 0: {
				dialog = DialogFactory.create(this);
				break;
			}
			default: {
				dialog = super.onCreateDialog(id);
			}
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu);

		// When showRefreshProgress is already set, the spinner appears as soon as the item exists.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showRefreshProgress) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back while the WebView can go back; with no history left, the default key
		// handling takes over.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for refresh and for items ActionBarHelper handles; otherwise the superclass
		// decides.
		boolean handled = true;
		
		switch (item.getItemId()) {
			case R.id.refresh:  {
				if (webView != null) {
					webView.reload();
				}
				
				break;
			}
			
			default: {
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					handled = super.onOptionsItemSelected(item);
				}
			}
		}
		
		return handled;
	}
	
	/** Called when the activity is pushed in to background */
	@Override
	protected void onPause() {
		// Helper, superclass, WebView, then cookies; onResume runs these steps in the opposite
		// order.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}									   
	
	/** Called when the dialog is about to be displayed */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
			case 0: {
				DialogFactory.prepare(dialog);
				break;
			}
		}
	}
	
	/** Called when the activity is brought back to foreground */
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}
	
	/** Saves the WebView state so that it can be restored later */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the WebView history so onCreate can restore it when no page extra overrides it.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityLifecycleHelper.onStart(this);
		// Applied on every start, using the index fixed during onCreate.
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
