/*
 * Carries one integer flag, fixed at construction and read through getFlag.
 */
package com.daltetia.dsq.view;

public class ImageEvent {
    private int mFlag;

    public ImageEvent(int mFlag) {
        this.mFlag = mFlag;
    }

    public int getFlag() {
        return mFlag;
    }
}
