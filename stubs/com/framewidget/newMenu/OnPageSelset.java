// Replacement of the outside framework's OnPageSelset, written from how the app calls it.
package com.framewidget.newMenu;

/** Told by SlidingFragment when a page is shown. */
public interface OnPageSelset {
    void OnPageSelseTed(int position);
}
