package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * What the tests share: the screens as the manifest declares them, and views looked up on a screen.
 */
final class Screens {

	private Screens() {
	}

	/** The activity class names in the manifest's order. */
	static List<String> declared() throws Exception {
		NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < activities.getLength(); i++) {
			names.add("com.dalvelia.class7english.notes"
					+ ((Element) activities.item(i)).getAttribute("android:name"));
		}
		return names;
	}

	static WebView webView(Activity screen) {
		return (WebView) screen.findViewById(R.id.webView1);
	}

	/** The first view of the given type in the screen's window, the action bar included. */
	static <T> T find(Activity screen, Class<T> type) {
		return find(screen.getWindow().getDecorView(), type);
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
