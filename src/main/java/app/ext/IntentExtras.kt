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
