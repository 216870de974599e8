// Stand-in for play-services-auth's HintRequest (the registry does not serve the library): what a
// hint picker is asked to offer.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {

  private final boolean phoneNumberIdentifierSupported;

  private HintRequest(boolean phoneNumberIdentifierSupported) {
    this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
  }

  public boolean isPhoneNumberIdentifierSupported() {
    return phoneNumberIdentifierSupported;
  }

  public static final class Builder {
    private boolean phoneNumberIdentifierSupported;

    public Builder setPhoneNumberIdentifierSupported(boolean supported) {
      phoneNumberIdentifierSupported = supported;
      return this;
    }

    public HintRequest build() {
      // Builds with no identifier asked for, where the library's build throws
      // IllegalStateException.
      return new HintRequest(phoneNumberIdentifierSupported);
    }
  }
}
