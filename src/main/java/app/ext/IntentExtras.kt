package app.ext

import android.content.Intent
import android.os.Parcelable

inline fun Intent.getParcelableArrayListExtraOrThrow(key: String?): ArrayList<Parcelable> {
    // Throws IllegalStateException naming the key when the extra is absent or null.
    return checkNotNull(getParcelableArrayListExtra(key)) {
        "Parcelable List extra with key name: $key must not be null"
    }
}

inline fun Intent.getParcelableExtraOrThrow(key: String): Parcelable {
    return checkNotNull(getParcelableExtra(key)) {
        "Parcelable extra with key name: $key must not be null"
    }
}

inline fun Intent.getStringExtraOrThrow(key: String): String {
    return checkNotNull(getStringExtra(key)) {
        "String extra with key name: $key must not be null"
    }
}

/**
 * The extra under [key] as [T], however it was put (Parcelable, Serializable or a plain value);
 * throws IllegalStateException naming the key when the extra is absent or null.
 */
inline fun <reified T> Intent.readExtra(key: String): T {
    val value = checkNotNull(extras?.get(key)) {
        "Extra with key name: $key must not be null"
    }
    return value as T
}

inline fun <reified T : Parcelable> Intent.readParcelableArrayListExtra(key: String): ArrayList<T> {
    return checkNotNull(getParcelableArrayListExtra<T>(key)) {
        "Parcelable List extra with key name: $key must not be null"
    }
}

/** The extra under [key] untyped, or null when absent. */
fun Intent.getExtraValue(key: String): Any? = extras?.get(key)

/** The string extra under [key], or null when absent. */
fun Intent.readStringExtra(key: String): String? = getStringExtra(key)

fun Intent.stringExtraOrEmpty(key: String): String = getStringExtra(key) ?: ""

/** intent[key]: the extra under [key] untyped, or null when absent. */
operator fun Intent.get(key: String): Any? = getExtraValue(key)
