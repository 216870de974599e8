// Stand-in for play-services-auth's GoogleSignInAccount (the registry does not serve the library):
// the tokens a sign-in result carries.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

  private final String idToken;
  private final String serverAuthCode;

  GoogleSignInAccount(String idToken, String serverAuthCode) {
    this.idToken = idToken;
    this.serverAuthCode = serverAuthCode;
  }

  public String getIdToken() {
    return idToken;
  }

  public String getServerAuthCode() {
    return serverAuthCode;
  }
}
