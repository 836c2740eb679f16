// Replacement of the outside framework's SwipeBackLayout, written from how the app calls it.
package com.mdx.framework.widget.swipback;

/** The layout a swipe-back activity exposes (the app only names the type). */
public class SwipeBackLayout {
}
