/*
 * Constants for the card swipe layout. The four defaults (rotation degrees, scale, Y offset and
 * visible card count) are package-private, and the swipe-direction codes are public for listeners.
 */
package com.daltetia.dsq.cardswipelayout;

public final class CardConfig {

    static final float DEFAULT_ROTATE_DEGREE = 15f;

    static final float DEFAULT_SCALE = .15f;

    static final int DEFAULT_TRANSLATE_Y = 14;

    static final int DEFAULT_SHOW_ITEM = 3;

    public static final int SWIPED_LEFT = 1;

    public static final int SWIPED_RIGHT = 4;

    public static final int SWIPING_NONE = 1;

    public static final int SWIPING_LEFT = 4;

    public static final int SWIPING_RIGHT = 8;
}
