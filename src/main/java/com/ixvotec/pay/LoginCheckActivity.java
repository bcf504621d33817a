/*
 * Shows a blank, full-screen activity that sits in the activity stack while login is pending, and
 * passes taps on it to a listener supplied by the caller. showLoginCheckActivity stores the
 * listener and starts the activity unless it is already the top activity. onCreate records the
 * instance in a static weak reference so that hideLoginCheckActivity can finish it later. Back
 * presses are absorbed: the activity closes only once the agent reports a login, and otherwise
 * asks the agent to log in again.
 */
package com.ixvotec.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 页面栈中的断层填充Activity
 * 需要手动确定何时hideLoginCheckActivity
 */
public class LoginCheckActivity extends Activity {

    /**
     * 弱引用，不用担心内存泄漏问题
     */
    private static WeakReference<Activity> mActRef = null;

    private LinearLayout layout;
    /**
     * Set by each showLoginCheckActivity call that starts the activity, and still set after the
     * activity is hidden. clickListener reads it at click time, so the view never needs to be
     * bound again.
     */
    private static View.OnClickListener mOnClickListener = null;

    private static View.OnClickListener clickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            HwGlobalPayAgent.getInstance().showLog("LoginCheckActivity.OnClickListener onClick 1");
            if (mOnClickListener != null) {
                HwGlobalPayAgent.getInstance().showLog("LoginCheckActivity.OnClickListener onClick 2    mOnClickListener.onClick");
                mOnClickListener.onClick(view);
            } else {
                HwGlobalPayAgent.getInstance().showLog("LoginCheckActivity.OnClickListener onClick 3");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );

        // Each onCreate overwrites this reference, so hide finishes the most recently created
        // instance. Once that instance is collected, getActivityRef returns null.
        mActRef = new WeakReference<>(this);
        // The clickable root layout fills the activity, so a tap anywhere reaches clickListener.
        layout.setClickable(true);
        layout.setOnClickListener(clickListener);
        HwGlobalPayAgent.getInstance().showLog("LoginCheckActivity.onCreate");
    }

    /**
     * 获得Activity实例
     */
    public static Activity getActivityRef() {
        // Returns null if no instance was ever created or if the last one has been collected.
        if (mActRef == null) {
            return null;
        }
        return mActRef.get();
    }

    /**
     * 加载新Activity
     */
    public static void showLoginCheckActivity(Context context, View.OnClickListener onClickListener) {
        //如果当前已经存在Activity
        if (isTopActivity(getTopTask(context),context.getPackageName(),LoginCheckActivity.class.getName())) {
            // Only the top activity of the top task is checked. If another activity covers this
            // one, a new instance is started.
            HwGlobalPayAgent.getInstance().showLog("hava showed LoginCheckActivity");
            return;
        }
        // The listener is stored before startActivity, so the first click on the new instance
        // already sees it.
        mOnClickListener = onClickListener;
        Intent intent = new Intent(context, LoginCheckActivity.class);
        // SINGLE_TOP makes Android reuse an instance that is already on top instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        HwGlobalPayAgent.getInstance().showLog("showLoginCheckActivity");
    }

    /**
     * 关闭已加载的LoginCheckActivity
     */
    public static void hideLoginCheckActivity() {
        Activity activity = getActivityRef();
        if (activity != null) {
            activity.finish();
            HwGlobalPayAgent.getInstance().showLog("hideLoginCheckActivity  finish");
        }
    }

    /**
     * 获取android设备顶层任务
     */
    public static ActivityManager.RunningTaskInfo getTopTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task, the most recent, and returns null when the list is null or
        // empty.
        List<ActivityManager.RunningTaskInfo> list =am.getRunningTasks(1);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 某个Activity是否显示位顶层Activity
     */
    public static boolean isTopActivity(ActivityManager.RunningTaskInfo topTask, String packageName, String className) {

        if (topTask != null) {
            ComponentName componentName = topTask.topActivity;
            // Both the package and the class name must match. A null topTask gives false.
            if (componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(className)) {
                return true;
            }else{
                return false;
            }
        }
        return false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The activity closes only when isHasLogin() is true, and
        // otherwise doLogin() is called and the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            HwGlobalPayAgent.getInstance().showLog("onKeyDownc");
            if (HwGlobalPayAgent.getInstance().isHasLogin()) {
                HwGlobalPayAgent.getInstance().showLog("onKeyDownc hideLoginCheckActivity");
                hideLoginCheckActivity();
            } else {
                HwGlobalPayAgent.getInstance().showLog("onKeyDownc do call login");
                HwGlobalPayAgent.getInstance().doLogin();
            }
            HwGlobalPayAgent.getInstance().showLog("onKeyDownc  return true");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Not calling super suppresses the default finish on back.
        HwGlobalPayAgent.getInstance().showLog("onBackPressed");
    }

    public static boolean isClickedSta = false;

}
