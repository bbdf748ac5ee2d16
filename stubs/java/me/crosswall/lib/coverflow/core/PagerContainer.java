// Stand-in for the coverflow library's PagerContainer (me.crosswall.lib.coverflow.core): a FrameLayout holding the ViewPager, letting its side pages show.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {

    /**
     * Touches beside the pager are not forwarded to it here, unlike the library's container.
     */
    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager's neighbouring pages draw outside the pager's own bounds.
        setClipChildren(false);
    }
}
