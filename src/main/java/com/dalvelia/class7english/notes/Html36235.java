/*
 * Displays one bundled HTML page in a WebView under an action bar. onCreate styles the action bar
 * and configures the WebView and its clients. It then loads a page path from the launching intent,
 * or failing that the saved WebView state, or failing that the page named by a string resource.
 * Lifecycle callbacks forward to the helper classes and pause or resume the WebView together with
 * cookie syncing. showProgress and hideProgress swap the refresh item's icon, so they act only
 * after onCreateOptionsMenu has stored that item.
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

public class Html36235 extends SherlockActivity {

	int navIndex = -1;
	private static ThemeHelper styler = new ThemeHelper();
	private MenuItem refreshItem;
	boolean pendingFlag = false;
	/**
	 * If this is already true when the menu is built, onCreateOptionsMenu shows the spinner at
	 * once, because showProgress has no item to change before then.
	 */
	boolean showProgress = false;
	WebView webView;
	private int cachedIndex = -1;
	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	@Override
	public void onBackPressed()
	{
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html36235);

		ActivityTitleHelper.onCreate(this);

		// -1 marks the index as not yet read, so ActionBarHelper is asked for it only once.
		if (-1 == navIndex)
			navIndex = ActionBarHelper.getNavIndex(this);

		// The support action bar can be null, for example under a theme without one, and then both
		// setup steps are skipped.
		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar)
		{
			ActionBarHelper.setup(actionBar, false, styler.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navIndex);
		}

		// Created here because onPause and onResume call CookieSyncManager.getInstance(), which
		// relies on an instance already existing.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Html36235ChromeClient(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Html36235ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// PluginState only exists after API 7 (ECLAIR_MR1), so older releases skip this call.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Html36235DownloadListener(this));

		// getStringExtra returns null when the extra is absent, so both null and the empty start
		// value mean no page was requested.
		String url = "";
		Intent launchingIntent = getIntent();
		if (launchingIntent != null)
			url = launchingIntent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		if (url == null || url.equals(""))
		{
			// With no requested page, saved state takes precedence over the default page, so
			// recreation keeps the current page and history; a requested page is loaded from the
			// extra instead.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Html36235_webview_content));
		}
		else
		{
			url = "file:///android_asset/" + Html36235.class.getSimpleName() + url;
			webView.loadUrl(url);
		}

		ActivityLifecycleHelper.attach(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

		StartupHelper.run(this);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Only id 0 is built here, by DialogFactory, and onPrepareDialog prepares that same id;
		// other ids fall through to the default.
		Dialog dialog = null;
		switch(id)
		{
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
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu);

		// Kept for showProgress and hideProgress; it stays null until this runs, which their null
		// checks allow for.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress)
			showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history and reports the key as consumed; only
		// with no history left does it reach default handling.
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
			webView.goBack();
		else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Refresh reloads the page here; any other item is offered to ActionBarHelper first and
		// passed to super only if the helper does not handle it.
		boolean result = true;
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item))
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause()
	{
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// Called by name so this compiles and runs even where WebView has no public onPause;
		// cookie syncing then stops until onResume restarts it.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		switch(id)
		{
		case 0:
			DialogFactory.prepare(dialog);
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the WebView's pages and history in the bundle that onCreate restores from when no
		// page extra is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navIndex);

		ActivityTitleHelper.onStart(this, "HTML Archive");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
		ActivityTitleHelper.onStop(this);
	}

	// Calls a no-argument WebView method by name, ignoring it where unavailable.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null)
		{
			try {
				// getMethod sees only public methods, so an absent one throws
				// NoSuchMethodException, which is ignored; an exception thrown by the method
				// itself arrives as InvocationTargetException and is dropped too.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException nsme) {}
			catch (IllegalAccessException iae) {}
			catch (InvocationTargetException ite) {}
		}
	}

	/**
	 * Puts the indeterminate progress layout in place of the refresh icon; hideProgress passes
	 * null to bring the icon back.
	 */
	protected final void showProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

}
