// Stand-in for play-services-auth's GoogleSignInClient (the registry does not serve the library):
// builds the sign-in intent; signing out has no session to end.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {

  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

  private final Activity activity;

  GoogleSignInClient(Activity activity) {
    this.activity = activity;
  }

  public Intent getSignInIntent() {
    // Only the app's own package answers this, unlike the library's Play services sign-in screen.
    return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
  }

  public Task<Void> signOut() {
    return Tasks.forResult(null);
  }
}
