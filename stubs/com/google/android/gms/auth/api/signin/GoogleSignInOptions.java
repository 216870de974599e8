// Stand-in for play-services-auth's GoogleSignInOptions (the registry does not serve the library):
// only the options the app's sign-in wrapper sets.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null, false);

  final String idTokenClientId;
  final String serverAuthCodeClientId;
  final boolean email;

  private GoogleSignInOptions(String idTokenClientId, String serverAuthCodeClientId, boolean email) {
    this.idTokenClientId = idTokenClientId;
    this.serverAuthCodeClientId = serverAuthCodeClientId;
    this.email = email;
  }

  public static final class Builder {
    private String idTokenClientId;
    private String serverAuthCodeClientId;
    private boolean email;

    public Builder(GoogleSignInOptions options) {
      idTokenClientId = options.idTokenClientId;
      serverAuthCodeClientId = options.serverAuthCodeClientId;
      email = options.email;
    }

    public Builder requestIdToken(String serverClientId) {
      // A second, different client id just replaces the first here; the library's builder throws
      // IllegalArgumentException for two different server client ids.
      idTokenClientId = serverClientId;
      return this;
    }

    public Builder requestServerAuthCode(String serverClientId) {
      serverAuthCodeClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      email = true;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(idTokenClientId, serverAuthCodeClientId, email);
    }
  }
}
