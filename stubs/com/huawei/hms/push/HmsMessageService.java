// Stand-in for Huawei Push Kit's com.huawei.hms.push.HmsMessageService (SDK not served): the service
// the push kit delivers messages to; subclasses override onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
