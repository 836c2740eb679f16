package com.daltetia.dsq.util;

import com.daltetia.common.proto.MUserMini;

/**
 * A conversation row: the other user and the unread count.
 */
public class HuihuaModel {
    /**
     * These are public fields, set and read directly with no checks.
     */
    public MUserMini mini;
    public int unReadNum;
}
