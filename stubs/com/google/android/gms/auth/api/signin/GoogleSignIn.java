// Stand-in for play-services-auth's GoogleSignIn (the registry does not serve the library): no
// Google account service answers here, so a sign-in result holds an account only when the result
// intent carries its tokens; any other result is reported as cancelled by the user.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

  public static final String EXTRA_ID_TOKEN = "googleSignInIdToken";
  public static final String EXTRA_SERVER_AUTH_CODE = "googleSignInServerAuthCode";
  static final int SIGN_IN_CANCELLED = 12501;

  private static GoogleSignInAccount lastSignedInAccount;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    // Drops the options, which the library's client builds its sign-in request from.
    return new GoogleSignInClient(activity);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
      return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }
    lastSignedInAccount = new GoogleSignInAccount(
        data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_SERVER_AUTH_CODE));
    return Tasks.forResult(lastSignedInAccount);
  }

  /** The account of the last successful sign-in result, or null when none has signed in. */
  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    // Lives only as long as this process; the library persists the last account.
    return lastSignedInAccount;
  }
}
