package com.ixvotec.util;

import android.app.Activity;
import android.os.Process;

public class ProcessUtil {

    /**
     * Finishes the game's activity, then ends this process.
     */
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
