package com.dalvelia.class7english.notes;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resolves a named action-bar theme to its colour, the colour resource of that name.
 */
class ThemeHelper {

	int resolve(Context context, String name) {
		Resources resources = context.getResources();
		return resources.getColor(resources.getIdentifier(name, "color", context.getPackageName()));
	}
}
