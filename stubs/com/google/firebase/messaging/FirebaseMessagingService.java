// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served by the registry): only the members the app's FcmMessagingService uses; a message is handed in through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

  public void onMessageReceived(RemoteMessage remoteMessage) {}

  public void onNewToken(String token) {}

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
