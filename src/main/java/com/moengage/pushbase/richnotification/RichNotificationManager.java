package com.moengage.pushbase.richnotification;

import android.content.Context;

import com.moengage.core.Logger;
import com.moengage.pushbase.model.NotificationMetaData;
import com.moengage.pushbase.model.NotificationPayload;

/**
 * proxy interface for extended template calls.
 * this class defines a simple interface to build template and check if the template is supported.
 * The proxy interface in push base will return if the rich notification module is not available.
 * */

public class RichNotificationManager {

    private RichNotificationHandler handler;
    private static RichNotificationManager instance = null;
    private static final String TAG = "PushBase_4.3.00_RichNotificationManager";

    private RichNotificationManager() {
        loadHandler();
    }

    public static RichNotificationManager getInstance() {
        if (instance == null) {
            synchronized (RichNotificationManager.class) {
                if (instance == null) {
                    // Created at most once; both null checks are needed because a second thread
                    // may pass the first check before the lock is taken.
                    instance = new RichNotificationManager();
                }
            }
        }
        return instance;
    }

    private void loadHandler() {
        try {
            // Loaded by name through reflection so this module compiles and runs without the rich
            // notification module present.
            handler = (RichNotificationHandler) Class
                    .forName("com.moengage.richnotification.RichNotificationHandlerImpl").newInstance();
        } catch (Exception e) {
            Logger.v(TAG + " loadHandler() : Rich notification module not found.");
        }
    }

    public boolean buildTemplate(Context context, NotificationMetaData notificationMetaData) {
        // Without the rich module no template can be built, so callers fall back by getting false.
        if (handler == null) {
            return false;
        }
        return handler.buildTemplate(context, notificationMetaData);
    }

    public boolean hasRichNotificationModule() {
        return handler != null;
    }

    /**
     * Reports false rather than failing when the handler is absent.
     */
    public boolean isTemplateSupported(NotificationPayload payload) {
        if (handler == null) {
            return false;
        }
        return handler.isTemplateSupported(payload);
    }
}
