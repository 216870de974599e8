/*
 * Links app-wide foreground and background changes from the androidx lifecycle to the SDK. On
 * start it sets the foreground flag and calls the dispatcher's app-open handling, and on stop it
 * clears the flag and queues an app-close task. With a null context the flag still changes, but no
 * SDK work runs.
 */
package com.moengage.core;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.moengage.core.executor.TaskManager;
import com.moengage.core.internal.AppCloseTask;

public class MoELifeCycleObserver implements LifecycleObserver {

    private static final String TAG = "Core_MoELifeCycleObserver";
    private Context context;

    public MoELifeCycleObserver(Context context) {
        Logger.v(TAG + " MoELifeCycleObserver() : ");
        if (context == null) {
            Logger.v(TAG + " MoELifeCycleObserver() : context is null.");
        } else {
            // Only the application context is kept, so no Activity context is held by the
            // observer.
            this.context = context.getApplicationContext();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.v(TAG + " onStart() : ");
        try {
            // The flag is set before dispatching, so it changes even if the dispatch throws.
            MoEngage.isAppForeground = true;
            if (context != null)
                MoEDispatcher.getInstance(context).onAppOpen();
        } catch (Exception e) {
            Logger.e(TAG + " onStart() : Exception: ", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.v(TAG + " onStop() : ");
        try {
            MoEngage.isAppForeground = false;
            if (context != null)
                TaskManager.getInstance().addTaskToQueue(new AppCloseTask(context));
        } catch (Exception e) {
            Logger.e(TAG + " onStop() : Exception: ", e);
        }
    }

}
