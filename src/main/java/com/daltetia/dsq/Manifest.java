/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.daltetia.dsq;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.daltetia.dsq.permission.JPUSH_MESSAGE";
    }
}
