/*
 * Keeps user data in two places: profile rows go through the app database's cache DAO, while the
 * rated flag, language code and phone number live in shared preferences under fixed keys. Session
 * data is also held by the authentication store.
 */
package app.cache.dao2

import app.auth.session.AuthInfoStore
import app.navigation.SharedPrefWrapper
import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.UserInfoCache

class UserInfoStore(
  private val swvlAppDatabase: SwvlAppDatabase,
  private val authenticationCacheInteractor: AuthInfoStore,
  private val sharedPrefWrapper: SharedPrefWrapper
) {
  companion object {
    /**
     * Public, unlike the other keys, so it can be reached outside this class.
     */
    const val IS_RATED_KEY = "IS_RATED_KEY"
    private const val SELECTED_LANGUAGE_KEY = "selected_language"
    private const val MPESA_PHONE_NUMBER_KEY = "mpesa_phone_number"
  }

  /**
   * Clears authentication and cached user info but leaves shared-preference values such as the
   * rated flag and language code in place.
   */
  fun clearSession() {
    authenticationCacheInteractor.clear()
    swvlAppDatabase.getCacheDao().delete()
  }

  fun getMpesaPhoneNumber(): String? {
    return sharedPrefWrapper.getStringOrNull(MPESA_PHONE_NUMBER_KEY)
  }

  fun getSelectedLanguage(): String? {
    return sharedPrefWrapper.getString(SELECTED_LANGUAGE_KEY)
  }

  fun getUserInfo() = swvlAppDatabase.getCacheDao().get()

  fun isRated(): Boolean = sharedPrefWrapper.getBoolean(IS_RATED_KEY)

  fun saveUserInfo(userInfo: UserInfoCache) {
    swvlAppDatabase.getCacheDao().insert(userInfo)
  }

  fun markRated() {
    sharedPrefWrapper.putBoolean(IS_RATED_KEY, true)
  }

  fun saveSelectedLanguage(languageCode: String) {
    sharedPrefWrapper.putString(SELECTED_LANGUAGE_KEY, languageCode)
  }

  fun saveEmail(email: String) {
    swvlAppDatabase.getCacheDao().updateEmail(email)
  }

  fun saveMpesaPhoneNumber(phone: String) {
    sharedPrefWrapper.putString(MPESA_PHONE_NUMBER_KEY, phone)
  }
}
