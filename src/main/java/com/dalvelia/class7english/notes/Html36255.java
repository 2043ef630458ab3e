/*
 * Displays bundled HTML notes pages in a WebView within an action-bar activity that has list
 * navigation and an options menu. onCreate sets up the WebView and chooses the content. It first
 * tries a page named by the intent extra under the Html36255 asset folder, then the history saved
 * in onSaveInstanceState, then a URL held in a string resource. Each lifecycle callback forwards
 * to helper classes, and onPause and onResume also pause or resume the WebView and cookie syncing.
 * navIndex is computed once in onCreate and applied again on every onStart; refreshItem is
 * available only after onCreateOptionsMenu.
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

public class Html36255 extends SherlockActivity {

	
	/**
	 * Static, so a single helper serves all instances of this activity.
	 */
	private static ThemeHelper themeHelper = new ThemeHelper();
	/**
	 * Stays null until onCreateOptionsMenu looks up the refresh item, so both progress methods
	 * test it before use.
	 */
	private MenuItem refreshItem;
	/**
	 * Feeds four onCreate settings at once: built-in zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	int navIndex = -1;
	private int spareIndex = -1;
	WebView webView;
  boolean unusedFlag = false;
  /**
   * Checked only when the menu is created, so it must be true before onCreateOptionsMenu for the
   * spinner to show from the start.
   */
  boolean showProgress = false;
  boolean geolocationEnabled = false;

	/**
	 * Invokes the named no-argument method on webView if available.
	 * @param methodName The name of method to be invoked on webView if available
	 */
	private void invokeWebViewMethod(String methodName) {
		if(webView != null) {
			try {
				// Only public methods, inherited ones included, are found. A missing method, an
				// access failure or an exception from the call itself is swallowed, leaving the
				// call a no-op.
				Method webViewMethod = WebView.class.getMethod(methodName);
				webViewMethod.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				}
		}
	}
	
	protected final void showRefreshProgress(){
		if(refreshItem!= null){
			// Puts an indeterminate progress view in place of the refresh button; clearing the
			// action view in hideRefreshProgress restores it.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}		
	}
	
	
	protected final void hideRefreshProgress(){
		if(refreshItem!= null){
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
		// Must run before the findViewById calls below, which read webView1 and contentLayout from
		// this layout.
		setContentView(R.layout.html36255);
		ActivityTitleHelper.onCreate(this);
		// -1 means the index is not yet resolved, so the lookup runs at most once per instance.
		if(navIndex == -1) {
			navIndex = ActionBarHelper.getNavIndex(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) { 
		  ActionBarHelper.setup(actionBar, false, themeHelper.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navIndex);
		}
    

		// CookieSyncManager.getInstance in onPause and onResume relies on this instance already
		// existing.
		CookieSyncManager.createInstance(this);

		// onKeyDown and onSaveInstanceState dereference webView without checking, so they depend
		// on this lookup finding the view.
		webView = (WebView) findViewById(R.id.webView1);	
		webView.setWebChromeClient(new Html36255ChromeClient(this));
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Html36255WebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		//HTML Cache handling
		webView.getSettings().setDatabaseEnabled(true);
		// Derived from the package name; a package "a.b" gives "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		//Enable plugins
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// setPluginState exists only from API level 8, the first above ECLAIR_MR1.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		//Enable zoom controls setting
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);		
		
		//Enable file downloading
		webView.setDownloadListener(new Html36255DownloadListener(this));

		// The extra is null when missing, so the following test guards against null as well as
		// this empty default.
		String pageUrl="";
		Intent intent = getIntent();
		if(intent!=null) {
			pageUrl=intent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		}
		if((pageUrl != null) && !pageUrl.equals("")) {
			String url = "file:///android_asset/Html36255" + pageUrl;
			webView.loadUrl(url);
		} else {
			// Saved state is restored only when no page was requested; a named page takes
			// priority.
			if(savedInstanceState!=null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Html36255_webview_content));
			}							
		}
		LinearLayout mainLayout=(LinearLayout)findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.attach(this, mainLayout, LayoutMode.NONE);
		StartupHelper.run(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		// Id 0 is created by DialogFactory; all other ids are left to the superclass.
		case 0:
			dialog=DialogFactory.create(this);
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
		// The helper inflates its items after this activity's menu, and the refresh item is
		// fetched only once both are in place.
		ActionBarHelper.inflateMenu(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh);

		if(showProgress){
			showRefreshProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();		
	}

		
	/**
	 * Back first moves through the WebView's history; once there is none left, the key falls to
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//Allow users to go back to previously loaded WebView URL
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
             return true;
		}
		return super.onKeyDown(keyCode, event);		
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for refresh and for items the helper handles; any other item returns the superclass
		// answer.
		boolean result = true;

		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
				
			default:
				// A false return from the helper skips this break, so control continues to the
				// superclass call.
				if(ActionBarHelper.handleMenuItem(this, item))
					break;
			
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}
	

	@Override
	protected void onPause() {
		// The helper hears of the pause before super, whereas onResume calls super first and the
		// helper last.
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
		// Puts the WebView history into the bundle that onCreate hands to restoreState on
		// recreation.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// This runs on every start, not only the first, using the index resolved in onCreate.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navIndex);
		ActivityTitleHelper.onStart(this, "HTML Archive");
	}

	@Override
	protected void onStop() {
		// Super is called before the helpers here, the opposite of onPause and onDestroy.
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
		ActivityTitleHelper.onStop(this);
	}	
}
