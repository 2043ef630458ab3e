/*
 * Shows bundled HTML notes in a WebView inside an ActionBarSherlock activity. onCreate sets up the
 * action bar and the WebView, then picks what to load: a page named by an intent extra, else the
 * history restored from the saved bundle, else a default URL from string resources. Lifecycle
 * callbacks hand off to shared helper classes and pause or resume the WebView and cookie syncing
 * in pairs. The back key walks WebView history before leaving. The refresh menu item reloads the
 * page, and its icon can be swapped for a progress spinner.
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

public class Html36248 extends SherlockActivity
{

	// start member variables

	WebView webView;
	private MenuItem refreshItem;
	/**
	 * -1 means not yet looked up; onCreate fills it from ActionBarHelper, and onStart uses it to
	 * select the matching navigation item.
	 */
	int navIndex = -1;
	private int pendingIndex = -1;

	boolean cssTheme = false;
	/**
	 * Read in onCreateOptionsMenu: when true, the refresh item shows the spinner as soon as the
	 * menu exists.
	 */
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate, so they switch on or off
	 * together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static ThemeHelper themer = new ThemeHelper();
	
	// end member variables


	// invokes a no-argument WebView method by name, ignoring it if unavailable
	private void callWebViewMethod(String methodName) {
		// Guards calls made before onCreate has assigned the WebView.
		if (webView == null) {
			return;
		}
		try {
			// getMethod finds only public no-argument methods; if this platform's WebView lacks
			// one, the exception is swallowed so the lifecycle callback goes on. Exceptions thrown
			// inside the method are discarded too.
			WebView.class.getMethod(methodName).invoke(webView);
		} catch (NoSuchMethodException ignore) {
		} catch (IllegalAccessException ignore) {
		} catch (InvocationTargetException ignore) {
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls below, which would otherwise return null.
		this.setContentView(R.layout.html36248);

		ActionBar actionBar;

		ActivityTitleHelper.onCreate(this);

		// look up the nav index if it hasn't been set yet
		if (navIndex == -1)
			navIndex = ActionBarHelper.getNavIndex(this);

		actionBar = super.getSupportActionBar();

		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false,
					themer.resolve(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navIndex);
		}
		
		// Creates the cookie sync singleton that onPause and onResume later fetch with
		// getInstance; onCreate runs before both.
		CookieSyncManager.createInstance(this);

		// set up webview client
		webView = (WebView) super.findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient36248(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new ViewClient36248(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// Built from the runtime package name, so a package named a.b gives
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");

		// New HTML5-Properties
		webView.getSettings().setDomStorageEnabled(true);
		// Only runs when SDK_INT is above ECLAIR_MR1 (API 7), that is on API 8 and later.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoom properties
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled); 
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListener36248(this));
		
		// get the nav page if one was passed to the activity
		String navPage = "";
		// getStringExtra returns null when the extra is absent, hence the null check before
		// loading.
		Intent intent = getIntent();

		if (intent != null) {
			navPage = intent
					.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		}

		// load the nav page, or content from the saved instance bundle,
		// or content from the default Html view
		if (navPage != null && !navPage.equals("")) {
			String url = "file:///android_asset/Html36248" + navPage;

			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Restores the back/forward list written by webView.saveState in onSaveInstanceState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html36248_webview_content));
		}

		// The contentLayout view must be a LinearLayout or this cast throws.
		ActivityLifecycleHelper.attach(this, (LinearLayout) super.findViewById(R.id.contentLayout),
				LayoutMode.NONE);
		
		StartupHelper.run(this);
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result;

		// Only id 0 is built here; any other id goes to the default implementation.
		switch (id) {
			case 0:
				result = DialogFactory.create(this);
				break;
			
			default:
				result = super.onCreateDialog(id);
				break;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = super.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateMenu(inflater, menu);
		// Kept so showRefreshProgress and hideRefreshProgress can swap its action view; stays null
		// if the menu has no refresh item.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress) {
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

  	@Override
  	protected void onDestroy() {
  		ActivityLifecycleHelper.onDestroy(this);
  		super.onDestroy();
  	}

  	@Override
  	protected void onSaveInstanceState(Bundle outState) {
  		// Stores the WebView history in the bundle that onCreate passes to restoreState.
  		super.onSaveInstanceState(outState);
  		// save the html pages state
  		webView.saveState(outState);
  	}

    @Override
    protected void onPause()
    {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();

        // Reflection keeps this from failing where WebView has no public onPause; stopSync pairs
        // with startSync in onResume.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			// Runs on every showing of dialog 0, not only the first.
			DialogFactory.prepare(dialog);
		}
	}

    @Override
    protected void onResume()
    {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Returning true skips super.onKeyDown, so default back handling is skipped for this
            // press; only when no history is left does back reach the default path.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
            }

            return super.onKeyDown(keyCode, event);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean eventConsumed = false;

		switch (item.getItemId()) {

		case R.id.refresh:
			if (webView != null) {
				// The item counts as handled even when no WebView exists.
				webView.reload();
			}
			eventConsumed = true;
			break;

		default:
			// give ActionBarHelper a chance to handle it generically
			if (ActionBarHelper.handleMenuItem(this, item)) {
				eventConsumed = true;
			}
			// if that doesn't work, give the default implementation a
			// chance to handle it
			else if (super.onOptionsItemSelected(item)) {
				eventConsumed = true;
			}
			break;
		}

		return eventConsumed;
	}

  	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// Reselects the navigation entry on each start, using navIndex as set in onCreate.
		ActionBarHelper.selectNavigationItem(super.getSupportActionBar(), navIndex);
		ActivityTitleHelper.onStart(this,
				"HTML Archive");
	}
  	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
		ActivityTitleHelper.onStop(this);
	}
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			// Does nothing until onCreateOptionsMenu has stored refreshItem.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			// A null action view brings back the plain refresh icon.
			refreshItem.setActionView(null);
		}
	}
	
}
