// Stand-in for play-services-auth's Credential (the registry does not serve the library): a picked
// credential, its id being the phone number or e-mail address the user chose.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public final class Credential implements Parcelable {

  public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

  private final String id;

  public Credential(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the id is parcelled here; the library's Credential also parcels name, account type and
    // tokens.
    dest.writeString(id);
  }

  public static final Creator<Credential> CREATOR = new Creator<Credential>() {
    @Override
    public Credential createFromParcel(Parcel source) {
      return new Credential(source.readString());
    }

    @Override
    public Credential[] newArray(int size) {
      return new Credential[size];
    }
  };
}
