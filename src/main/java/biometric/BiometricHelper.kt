/*
 * Wraps biometric sign-in for the app. It checks whether the device can authenticate, shows the
 * system prompt and keeps the remembered login in shared preferences under fixed keys. The
 * saveCredentials family and clearBiometricData write and erase the same keys. The enabled flag is
 * the switch that isBiometricEnabled reads. The country is stored as a JSON string and rebuilt on
 * read.
 */
package biometric

import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.navigation.SharedPrefWrapper
import app.resources.Strings
import app.ui.model.Country
import org.json.JSONObject
import java.util.concurrent.Executor

object BiometricHelper {

    /**
     * These keys must match across the save, read and clear methods. Renaming one leaves old
     * values orphaned in preferences.
     */
    private const val KEY_BIOMETRIC_MSISDN = "BIOMETRIC_MSISDN"
    private const val KEY_BIOMETRIC_COUNTRY = "BIOMETRIC_COUNTRY"
    private const val KEY_BIOMETRIC_PASSWORD = "BIOMETRIC_PASSWORD"
    private const val KEY_BIOMETRIC_ENABLED = "BIOMETRIC_ENABLED"

    /**
     * Returns a string resource id, not a count or flag. Face hardware is only queried on API 29
     * (Q) and above, so older devices always fall back to the fingerprint or fingerprint-and-face
     * wording depending on the fingerprint feature.
     */
    fun getBiometricType(activity: FragmentActivity): Int {
        val pm = activity.packageManager
        val hasFingerprint = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        val hasFace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pm.hasSystemFeature(PackageManager.FEATURE_FACE)
        } else false
        return when {
            hasFingerprint && hasFace -> Strings.biometric_fingerprint_and_face
            hasFace -> Strings.biometric_face
            else -> Strings.biometric_fingerprint
        }
    }

    /**
     * Accepts weak biometrics or the device PIN, pattern or password. Any result other than
     * BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, yields false.
     */
    fun canAuthenticate(activity: FragmentActivity): Boolean {
        val biometricManager = BiometricManager.from(activity)
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Defaults to false when the key has never been written.
     */
    fun isBiometricEnabled(sharedPrefWrapper: SharedPrefWrapper): Boolean =
        sharedPrefWrapper.getBoolean(KEY_BIOMETRIC_ENABLED, false)

    /**
     * Returns null when no country was saved or when the stored JSON lacks a field or cannot be
     * parsed.
     */
    fun getSavedCountry(sharedPrefWrapper: SharedPrefWrapper): Country? =
        sharedPrefWrapper.getString(KEY_BIOMETRIC_COUNTRY)?.let { parseCountry(it) }

    /**
     * Stores the full login and turns the enabled flag on. Reading the flag alone does not prove
     * the other keys are present, because saveMsisdnAndCountry can change them independently.
     */
    fun saveCredentials(
        sharedPrefWrapper: SharedPrefWrapper,
        msisdn: String,
        country: Country,
        password: String
    ) {
        sharedPrefWrapper.setString(KEY_BIOMETRIC_MSISDN, msisdn)
        sharedPrefWrapper.setString(KEY_BIOMETRIC_COUNTRY, serializeCountry(country))
        sharedPrefWrapper.setString(KEY_BIOMETRIC_PASSWORD, password)
        sharedPrefWrapper.setBoolean(KEY_BIOMETRIC_ENABLED, true)
    }

    /**
     * Updates only the number and country, and leaves the password and the enabled flag as they
     * were.
     */
    fun saveMsisdnAndCountry(sharedPrefWrapper: SharedPrefWrapper, msisdn: String, country: Country) {
        sharedPrefWrapper.setString(KEY_BIOMETRIC_MSISDN, msisdn)
        sharedPrefWrapper.setString(KEY_BIOMETRIC_COUNTRY, serializeCountry(country))
    }

    /**
     * Example output: {"name":"X","phoneCode":"+1","countryCode":"US"}. parseCountry expects
     * exactly these three string fields.
     */
    private fun serializeCountry(country: Country): String =
        JSONObject()
            .put("name", country.name)
            .put("phoneCode", country.phoneCode)
            .put("countryCode", country.countryCode)
            .toString()

    /**
     * Any JSON or missing-field exception is swallowed, so corrupt data reads the same as absent
     * data.
     */
    private fun parseCountry(data: String): Country? = try {
        val json = JSONObject(data)
        Country(
            name = json.getString("name"),
            phoneCode = json.getString("phoneCode"),
            countryCode = json.getString("countryCode")
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Turns the flag off explicitly rather than removing it, then deletes the three stored values.
     */
    fun clearBiometricData(sharedPrefWrapper: SharedPrefWrapper) {
        sharedPrefWrapper.setBoolean(KEY_BIOMETRIC_ENABLED, false)
        sharedPrefWrapper.remove(KEY_BIOMETRIC_MSISDN)
        sharedPrefWrapper.remove(KEY_BIOMETRIC_COUNTRY)
        sharedPrefWrapper.remove(KEY_BIOMETRIC_PASSWORD)
    }

    /**
     * Shows the system prompt with the same authenticator set that canAuthenticate checks, so a
     * device that passed that check can satisfy it. The callbacks run on the main thread.
     */
    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit = {},
        onError: (errorCode: Int, errorMessage: String) -> Unit = { _, _ -> }
    ) {
        val executor: Executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onSuccess()
            }

            // Called for terminal outcomes, including user cancellation. The message is passed on
            // as a plain String.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onError(errorCode, errString.toString())
            }

            // AndroidX calls this when a biometric is read but not recognised. The prompt stays
            // open, so this can fire several times before success or an error.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onFailure()
            }
        }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()

        // The prompt is tied to the activity's lifecycle, so it must be built from a
        // FragmentActivity.
        val biometricPrompt = BiometricPrompt(activity, executor, callback)
        biometricPrompt.authenticate(promptInfo)
    }
}
