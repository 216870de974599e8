// Stand-in for the Freshchat SDK's conversations screen (com.freshchat.consumer.sdk.activity.ConversationsActivity): a plain empty screen, as there is no chat service behind it.
package com.freshchat.consumer.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ConversationsActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new FrameLayout(this));
  }
}
