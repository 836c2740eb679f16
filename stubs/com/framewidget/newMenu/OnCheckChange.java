// Replacement of the outside framework's OnCheckChange, written from how the app calls it.
package com.framewidget.newMenu;

/** Told by SlidingFragment when a tab is chosen. */
public interface OnCheckChange {
    void onCheckedChanged(int tag, int pos);
}
