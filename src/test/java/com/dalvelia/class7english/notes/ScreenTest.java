/*
 * Runs once for each screen class name that Screens.declared gives, building that activity by
 * reflection with an optional intent. Each test drives the screen through Robolectric shadows: the
 * WebView's last loaded URL, its reload, back and pause calls, its client and download listener,
 * and the progress bar in the menu. The class's simple name doubles as its asset folder and the
 * prefix of its string resources.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What each screen does, checked on every screen that the manifest declares.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

	private static final String NAVIGATION_PAGE = "com.dalvelia.class7english.notes.NAVIGATION_PAGE";

	/**
	 * The {0} pattern puts each class name into the test's name, so a failure shows which screen
	 * it came from.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() throws Exception {
		List<Object[]> screens = new ArrayList<Object[]>();
		for (String name : Screens.declared()) {
			screens.add(new Object[] { name });
		}
		return screens;
	}

	private final String name;

	public ScreenTest(String name) {
		this.name = name;
	}

	/**
	 * Only builds the controller; callers choose which lifecycle steps run, as the spinner test
	 * does to start a page before the menu exists.
	 */
	private ActivityController<? extends Activity> build(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
	}

	private Activity open() throws Exception {
		return build(null).setup().get();
	}

	private String simpleName() {
		return name.substring(name.lastIndexOf('.') + 1);
	}

	@Test
	public void opensOnItsDefaultPage() throws Exception {
		Activity screen = open();
		// The default page comes from the string named <simple name>_webview_content. It must be
		// that folder's index.html, must be what the WebView loaded, and must exist in the assets,
		// because open throws if it does not.
		String page = screen.getString(screen.getResources().getIdentifier(
				simpleName() + "_webview_content", "string", screen.getPackageName()));
		assertEquals("file:///android_asset/" + simpleName() + "/index.html", page);
		assertEquals(page, shadowOf(Screens.webView(screen)).getLastLoadedUrl());
		screen.getAssets().open(page.substring("file:///android_asset/".length())).close();
	}

	@Test
	public void loadsTheNavigationPageOfItsOwnFolder() throws Exception {
		// The extra holds a path starting with a slash, which the screen resolves under its own
		// asset folder rather than the assets root.
		Activity screen = build(new Intent().putExtra(NAVIGATION_PAGE, "/notes.html")).setup().get();
		assertEquals("file:///android_asset/" + simpleName() + "/notes.html",
				shadowOf(Screens.webView(screen)).getLastLoadedUrl());
	}

	@Test
	public void refreshReloads() throws Exception {
		Activity screen = open();
		assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(Screens.webView(screen)).getReloadInvocations());
	}

	@Test
	public void spinnerShowsWhileAPageLoads() throws Exception {
		Activity screen = open();
		WebView webView = Screens.webView(screen);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// With no page started, the screen holds no ProgressBar. Each callback is followed by
		// idling so that any posted menu update runs before the check.
		assertNull(Screens.find(screen, ProgressBar.class));
		client.onPageStarted(webView, "file:///android_asset/x.html", null);
		ShadowLooper.idleMainLooper();
		assertNotNull(Screens.find(screen, ProgressBar.class));
		client.onPageFinished(webView, "file:///android_asset/x.html");
		ShadowLooper.idleMainLooper();
		assertNull(Screens.find(screen, ProgressBar.class));

		// A page that starts before the menu is built.
		ActivityController<? extends Activity> controller = build(null).create();
		webView = Screens.webView(controller.get());
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "file:///android_asset/x.html", null);
		controller.start().postCreate(null).resume().visible();
		ShadowLooper.idleMainLooper();
		assertNotNull(Screens.find(controller.get(), ProgressBar.class));
	}

	@Test
	public void backStepsThroughHistoryThenFinishes() throws Exception {
		Activity screen = open();
		WebView webView = Screens.webView(screen);
		// setCanGoBack fakes the history. With it true, back calls goBack once and keeps the
		// screen open; with it false, the count stays at 1 and the screen finishes.
		shadowOf(webView).setCanGoBack(true);
		pressBack(screen);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(screen.isFinishing());
		shadowOf(webView).setCanGoBack(false);
		pressBack(screen);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}

	/**
	 * Sends both the down and the up event, as a real key press would.
	 */
	private static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void downloadGoesToTheSystem() throws Exception {
		Activity screen = open();
		// The listener is called directly with a sample PDF download; only the started intent's
		// action and data are checked, so the other arguments are arbitrary.
		shadowOf(Screens.webView(screen)).getDownloadListener().onDownloadStart(
				"http://localhost/notes.pdf", "agent", "attachment", "application/pdf", 10);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/notes.pdf"), started.getData());
	}

	@Test
	public void pauseAndResumeReachTheWebView() throws Exception {
		ActivityController<? extends Activity> controller = build(null).setup();
		// Pausing and then resuming a set-up screen must forward both calls to its WebView.
		controller.pause().resume();
		assertTrue(shadowOf(Screens.webView(controller.get())).wasOnPauseCalled());
		assertTrue(shadowOf(Screens.webView(controller.get())).wasOnResumeCalled());
	}
}
