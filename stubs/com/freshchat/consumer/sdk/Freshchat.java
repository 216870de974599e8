// Stand-in for the Freshchat Android SDK's entry class (com.freshchat.consumer.sdk.Freshchat, not served by the Maven registry): the current chat user and the conversations screen.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;

import com.freshchat.consumer.sdk.activity.ConversationsActivity;

public class Freshchat {

  private final FreshchatUser user = new FreshchatUser();

  public FreshchatUser getUser() {
    return user;
  }

  /** Opens the conversations screen (here the plain stand-in screen). */
  public static void showConversations(Context context) {
    Intent intent = new Intent(context, ConversationsActivity.class);
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
