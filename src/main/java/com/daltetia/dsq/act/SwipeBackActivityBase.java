package com.daltetia.dsq.act;

import com.mdx.framework.widget.swipback.SwipeBackLayout;

/**
 * An activity implementing this exposes its swipe-back layout and lets callers toggle it.
 */
public interface SwipeBackActivityBase {

	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	 SwipeBackLayout getSwipeBackLayout();

	 /**
	  * Passing false turns off swipe-to-go-back for this activity.
	  */
	 void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 */
	 void scrollToFinishActivity();

}
