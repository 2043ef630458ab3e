/*
 * A TextView that always reports itself focused and ignores losing focus, so behaviour that needs
 * focus, such as marquee scrolling, keeps running.
 */
package com.dalvelia.class7english.notes;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A version of TextView that is always focused
 */
public class ScrollingTextView extends TextView {
	
	/** Standard View constructor */
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/** Standard View constructor */
	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean isFocused() {
		// Always true, whatever the real focus state.
		return true;
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Only gained focus reaches the superclass, so losing focus never changes the view.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean focused) {
		// Losing window focus is likewise ignored.
		if (focused) {
			super.onWindowFocusChanged(focused);
		}
	}
	
}
