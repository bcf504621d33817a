package com.ixvotec.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void postDelay(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
