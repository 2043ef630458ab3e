/*
 * Shows one page of bundled HTML in a WebView within an action-bar activity and relays its
 * lifecycle events to shared helper classes. onCreate configures the action bar and WebView, then
 * chooses content in order: the page named by the NAVIGATION_PAGE intent extra, else WebView state
 * from the saved bundle, else the URL in the Html36243_webview_content string resource.
 * onSaveInstanceState stores the state that this restore branch reads. onPause and onResume pause
 * and resume the WebView and cookie syncing. The back key walks WebView history before the
 * activity handles it.
 */
package com.dalvelia.class7english.notes;

import android.annotation.SuppressLint;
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

public class Html36243 extends SherlockActivity 
{
	/**
	 * Shared by all instances because it is static; onCreate resolves the "classic" theme with it
	 * for ActionBarHelper.setup.
	 */
	private static ThemeHelper themeResolver = new ThemeHelper();
	/**
	 * Set in onCreate from R.id.webView1; onKeyDown and onSaveInstanceState dereference it
	 * directly, relying on onCreate having run.
	 */
	WebView webView;
	
	/**
	 * -1 means the index has not been looked up yet. onCreate fills it once, and onStart reapplies
	 * it on every start.
	 */
	int navIndex = -1;
	/**
	 * Null until onCreateOptionsMenu assigns it, hence the null checks in both progress methods.
	 */
	private MenuItem refreshMenuItem;
	private int selectedIndex = -1;
	boolean pendingLoad = false;
	/**
	 * If true when the menu is built, onCreateOptionsMenu shows the progress view on the refresh
	 * item at once.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * Only onCreate reads this, so a later change does not affect the configured WebView.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Feeds all four zoom and viewport settings in onCreate, keeping them in step.
	 */
	private boolean zoomEnabled = true;
	
	  // Calls a no-argument WebView method by name; does nothing if it is not available
	  private void invokeWebViewMethod(String methodName) 
	  {
		  if (webView != null) 
		  {
			  try 
			  {
				  // Looked up afresh on each call; the catches below swallow a missing method, an
				  // access failure and exceptions thrown inside the WebView method.
				  Method method = WebView.class.getMethod(methodName);
				  method.invoke(webView);
			  } 
			  catch (NoSuchMethodException e) {
				  
			  } 
			  catch (IllegalAccessException e) {
				  
			  } 
			  catch (InvocationTargetException e) {
				  
			  }
		  }
	  }
	  
	  protected final void showActionProgress() 
	  {
		  
		  if (refreshMenuItem != null) 
		  {
			  // Puts the indeterminate progress layout in place of the refresh icon;
			  // hideActionProgress clears it by setting the action view to null.
			  refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		  }
		  
	  }
	  
	  protected final void hideActionProgress() 
	  {
		  if (refreshMenuItem != null) 
		  {
			  refreshMenuItem.setActionView(null);
		  }
	  }	
	  
  @Override
  public void onBackPressed() 
  {
      // The helper is told about the back press before super runs the default back behaviour.
      ActivityLifecycleHelper.onBackPressed(this);
      super.onBackPressed();
  }
  
  @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
@Override
  public void onCreate(Bundle savedInstanceState) 
  {
      super.onCreate(savedInstanceState);  
      // Must precede the findViewById calls for webView1 and contentLayout below.
      setContentView(R.layout.html36243);
      
		  ActivityTitleHelper.onCreate(this);

      // As an instance field, navIndex is -1 again in a recreated activity, such as after
      // rotation, so the lookup repeats.
      if (navIndex == -1) 
      {
          navIndex = ActionBarHelper.getNavIndex(this);
      }
      
		  ActionBar actionBar = getSupportActionBar();

		  // A null action bar skips both setup calls; onStart still passes the same getter's
		  // result to selectNavigationItem.
		  if (actionBar != null) {

			  ActionBarHelper.setup(actionBar, false, themeResolver.resolve(
			          this, "classic"));

			  ActionBarHelper.setupNavigation(this, actionBar, navIndex);

		  }
      
		  // Required before CookieSyncManager.getInstance in onResume and onPause, which throws
		  // IllegalStateException otherwise.
		  CookieSyncManager.createInstance(this);

		  webView = (WebView) findViewById(R.id.webView1);
		  // The chrome client, web client and download listener set here all take this activity as
		  // their argument.
		  webView.setWebChromeClient(new Html36243ChromeClient(this));
		  
		  if (geolocationEnabled)
		  {
		    webView.getSettings().setGeolocationEnabled(true);
		  }
		  
		  webView.setWebViewClient(new Html36243WebViewClient(this));	
	    
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				webView.getSettings().setLightTouchEnabled(true);
				webView.getSettings().setDatabaseEnabled(true);

		// The path comes from the package name; a package com.example.app gives
		// /data/data/com.example.app/databases/.
		webView.getSettings().setDatabasePath("/data/data/"+ getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		// ECLAIR_MR1 is API 7, so this runs from API 8, where setPluginState first appeared.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Html36243DownloadListener(this));

		// Empty start value so a missing intent leads to the saved-state branch; a null from
		// getStringExtra for an absent extra is handled the same way.
		String selected = "";

		Intent intent = getIntent();

		if (intent != null) 
		{
			  selected = intent.getStringExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE");
		}

		if (selected != null && !selected.equals("")) 
		{
			  String pageURL = "file:///android_asset/Html36243" + selected;
			  webView.loadUrl(pageURL);  
		}
		else 
		{

			// Only consulted when no page extra was given; an explicit page overrides restored
			// history.
			if (savedInstanceState != null) 
			{
				webView.restoreState(savedInstanceState);
			} 
			else 
			{
				// On a fresh start with no extra, the start URL is read from a string resource.
				webView.loadUrl(getString(R.string.Html36243_webview_content));

			}
		}
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		
		// Runs after loading has begun, passing the container layout to the helper that also
		// receives every lifecycle event here.
		ActivityLifecycleHelper.attach(this, contentLayout , LayoutMode.NONE);

		// Last step, after layout, action bar and WebView are ready.
		StartupHelper.run(this);
	  
  }

  @SuppressWarnings("deprecation")
@Override
  protected Dialog onCreateDialog(int id) 
  {

      Dialog dialog = null;

      switch (id) 
      {
          // Id 0 is the only dialog built here, and the only one onPrepareDialog prepares; other
          // ids use the default.
          case 0:  dialog = DialogFactory.create(this);  break;
          default:  dialog = super.onCreateDialog(id);  break;
      }

      return dialog;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) 
  {

      MenuInflater inflater = getSupportMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      // Items the helper adds come after the shared options menu, so refresh is found only after
      // both inflations.
      ActionBarHelper.inflateMenu(inflater, menu);

      refreshMenuItem = menu.findItem(R.id.refresh);

      if (showProgressOnMenu) 
      {
      		showActionProgress();
      }

      // The superclass result is returned, not a fixed true.
      return super.onCreateOptionsMenu(menu);

  }
  
  @Override
  protected void onDestroy() 
  {
      ActivityLifecycleHelper.onDestroy(this);
      super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) 
  {

      boolean success = true;

      // Going back returns true and consumes the key; with no history, the activity's default key
      // handling supplies the result.
      if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) 
      {
          webView.goBack();
      } 
      else 
      {
          success = super.onKeyDown(keyCode, event);
      }

      return success;

  }

  @SuppressWarnings("deprecation")
@Override
  public boolean onOptionsItemSelected(MenuItem item) 
  {

      boolean success = true;

      switch (item.getItemId()) 
      {
          // Refresh reloads the page; other items go to ActionBarHelper, and super handles them
          // only if it returns false, otherwise success stays true.
          case R.id.refresh:  if (webView != null) webView.reload();  break;   
          
          default:  if (!ActionBarHelper.handleMenuItem(this, item)) success = super.onOptionsItemSelected(item);  break;
      }

      return success;

  }
  
  @Override
  protected void onPause() 
  {
      // Helper before super here, helper after super in onResume, so the two orders mirror each
      // other.
      ActivityLifecycleHelper.onPause(this);
      super.onPause();
      
			// Reflection is used to pause the WebView, so a platform lacking a public
			// WebView.onPause skips the call; cookie syncing stops afterwards.
			invokeWebViewMethod("onPause");
			CookieSyncManager.getInstance().stopSync();
  }

  @SuppressWarnings("deprecation")
@Override
  protected void onPrepareDialog(int id, Dialog dialog) 
  {
      super.onPrepareDialog(id, dialog);

      switch (id) 
      {
          case 0:
              // Only id 0 gets extra preparation, after super has applied the default to every id.
              DialogFactory.prepare(dialog);
              break;
      }
  }
  
  @Override
  protected void onResume() 
  {
      super.onResume();

      		// The WebView resumes before cookie syncing restarts and before the helper is
      		// notified.
      		invokeWebViewMethod("onResume");
			CookieSyncManager.getInstance().startSync();
      ActivityLifecycleHelper.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) 
  {
      super.onSaveInstanceState(outState);
      // Saves WebView history into the bundle that onCreate passes to restoreState.
      webView.saveState(outState);
  }
  
  @Override
  protected void onStart() 
  {
      super.onStart();
      ActivityLifecycleHelper.onStart(this);

      // Reselects navIndex on every start, so the navigation item is set whenever the activity
      // becomes visible.
      ActionBarHelper.selectNavigationItem(this.getSupportActionBar(), navIndex);
      // Passes the fixed title "HTML Archive" to the title helper on each start; onStop notifies
      // that helper again.
      ActivityTitleHelper.onStart(this, "HTML Archive");
  }

  @Override
  protected void onStop() 
  {
      super.onStop();
      ActivityLifecycleHelper.onStop(this);

      ActivityTitleHelper.onStop(this);
  } 

}
