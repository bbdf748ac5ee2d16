/*
 * Contract for an element that inflates its own view and reports an anchor side, a fit position
 * and x/y offsets; the constants give the accepted shape, anchor and fit codes.
 */
package com.elsavel.smartcity.widget.guild;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
	public final static int ROUNDRECT = 0;
	public final static int CIRCLE = 1;
	public final static int ANCHOR_LEFT = 1;
	public final static int ANCHOR_TOP = 2;
	public final static int ANCHOR_RIGHT = 3;
	public final static int ANCHOR_BOTTOM = 4;
	public final static int ANCHOR_OVER = 5;
	/**
	 * Fit codes are multiples of 0x10, so they never equal the anchor codes 1 to 5.
	 */
	public final static int FIT_CENTER = 0x20;
	public final static int FIT_START = 0x10;
	public final static int FIT_END = 0x30;
	
	public View getView(LayoutInflater inflater);
	
	public int getAnchor();
	
	public int getFitPosition();
	
	public int getXOffset();
	
	public int getYOffset();
}
