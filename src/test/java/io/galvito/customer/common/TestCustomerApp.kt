/*
 * Gives the emulated device an ANDROID_ID before the app's own startup runs.
 */
package io.galvito.customer.common

import android.provider.Settings

/**
 * The application Robolectric runs in place of CustomerApp (it picks a class named Test<App> in
 * the app's package): a device has an ANDROID_ID, which the app's request headers carry, and
 * Robolectric's emulated device has none until one is given.
 */
class TestCustomerApp : CustomerApp() {
  override fun onCreate() {
    // Written before super.onCreate so the value already exists while CustomerApp starts up.
    Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    super.onCreate()
  }
}
