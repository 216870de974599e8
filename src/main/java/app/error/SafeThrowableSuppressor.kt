package app.error

import app.util.ThrowableSuppressor

/**
 * A version of [ThrowableSuppressor] that works on all versions of Android.
 */
open class SafeThrowableSuppressor : ThrowableSuppressor() {
    // An unknown SDK version (not running on Android) counts as supported.
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            // Reflection keeps this class loadable off Android; any failure, or a non-Int field,
            // gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    override fun suppress(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists from API 19 on; older versions fall back to the parent's
        // suppress.
        if (isSdkAtLeast(19)) cause.addSuppressed(exception) else super.suppress(cause, exception)
    }
}
