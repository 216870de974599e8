// Stand-in for play-services-auth's CredentialsClient (the registry does not serve the library):
// no account service holds the device's numbers here, so the hint picker's intent opens Play
// services' picker action, which no app on this device answers (starting it fails as it does on a
// device without Play services).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

public final class CredentialsClient {

  public static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.PICKER";

  private final Activity activity;

  CredentialsClient(Activity activity) {
    this.activity = activity;
  }

  public PendingIntent getHintPickerIntent(HintRequest request) {
    // Only the phone-number flag is passed, unlike the library, which hands Play services the
    // whole request.
    Intent intent = new Intent(ACTION_HINT_PICKER)
        .putExtra("phoneNumberIdentifierSupported", request.isPhoneNumberIdentifierSupported());
    return PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
  }
}
