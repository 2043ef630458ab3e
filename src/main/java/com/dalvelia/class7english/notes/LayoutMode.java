package com.dalvelia.class7english.notes;

/**
 * What ActivityLifecycleHelper attaches to a screen's content layout.
 */
enum LayoutMode {
	NONE
}
