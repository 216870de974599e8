// Stand-in for the Freshchat SDK's user (com.freshchat.consumer.sdk.FreshchatUser): the restore id the SDK gives a user once a conversation exists; the stand-in has no chat service, so it has none.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

  private String restoreId;

  public String getRestoreId() {
    return restoreId;
  }
}
