package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Drives the action bar's navigation list, which moves between the screens, and the About item
 * that every screen shares.
 */
final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/** The screens: the app's activities in the manifest's order. */
	private static ActivityInfo[] screens(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screen's position in the navigation list. */
	static int getNavIndex(Context context) {
		ActivityInfo[] screens = screens(context);
		for (int i = 0; i < screens.length; i++) {
			if (screens[i].name.equals(context.getClass().getName())) {
				return i;
			}
		}
		return -1;
	}

	static void setup(ActionBar actionBar, boolean showTitle, int color) {
		actionBar.setDisplayShowTitleEnabled(showTitle);
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	/** Lists the screens' titles, selects the one at position and starts any other one chosen. */
	static void setupNavigation(final Activity activity, ActionBar actionBar, final int position) {
		final ActivityInfo[] screens = screens(activity);
		String[] titles = new String[screens.length];
		for (int i = 0; i < screens.length; i++) {
			titles[i] = screens[i].loadLabel(activity.getPackageManager()).toString();
		}
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(new ArrayAdapter<String>(actionBar.getThemedContext(),
				R.layout.navigation_item, titles), new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				if (itemPosition != position) {
					activity.startActivity(
							new Intent().setClassName(activity, screens[itemPosition].name));
				}
				return true;
			}
		});
		actionBar.setSelectedNavigationItem(position);
	}

	static void selectNavigationItem(ActionBar actionBar, int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	static void inflateMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.about_menu, menu);
	}

	/** About shows dialog 0; any other item is left to the caller. */
	static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
