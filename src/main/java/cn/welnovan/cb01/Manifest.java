/*
 * Holds the app's JPUSH_MESSAGE permission name as a constant.
 */
package cn.welnovan.cb01;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.welnovan.cb01.permission.JPUSH_MESSAGE";
    }
}
