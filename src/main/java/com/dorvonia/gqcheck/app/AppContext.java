/*
 * Keeps the running Application in a static field so code without a Context can reach it, and
 * tracks the activities that are open so they can all be finished at once. onCreate stores the
 * instance and registers lifecycle callbacks: an activity is added when it is created and removed
 * when it is destroyed. The other callbacks do nothing. exitApp finishes each tracked activity.
 * getmInstance returns null until onCreate has run.
 */
package com.dorvonia.gqcheck.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps itself for code without a Context, and every open screen so that
 * logging out can close them all.
 */
public class AppContext extends Application {
    private static AppContext mInstance;
    private final List<Activity> activities = new ArrayList<>();

    public static AppContext getmInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 关闭所有打开的界面
     */
    public void exitApp() {
        // The copy keeps the loop apart from the removals that onActivityDestroyed makes on the
        // live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
