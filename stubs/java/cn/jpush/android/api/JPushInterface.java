// Stand-in for the JPush SDK's JPushInterface: no push service, it only keeps the alias and the stopped state.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static boolean debugMode = false;
    public static boolean stopped = false;
    public static String alias = null;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing here, whereas JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
