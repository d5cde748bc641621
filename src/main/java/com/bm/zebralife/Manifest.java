/*
 * Holds a single permission name as a string constant, JPUSH_MESSAGE.
 */
package com.bm.zebralife;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.bm.zebralife.permission.JPUSH_MESSAGE";
    }
}
