// Stand-in for play-services-auth's Credentials (the registry does not serve the library).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {

  private Credentials() {
  }

  public static CredentialsClient getClient(Activity activity) {
    return new CredentialsClient(activity);
  }
}
