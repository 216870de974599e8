/*
 * Models a signed-in user: identity, phone, name, optional email and an AuthenticationInfo holding
 * three tokens, a mutable verified flag and an optional list of sign-in providers from a
 * four-value enum. Equality and hash of the user include the whole authentication record, so two
 * users with the same id but different tokens or verification state are not equal.
 */
package app.model2

class User(
    val id: String,
    val phone: PhoneNumberItem,
    val name: String,
    val email: String?,
    val authInfo: AuthenticationInfo
) : SelectableItem {
    enum class AuthProvider: SelectableItem {
        Facebook,
        Google,
        Basic,
        Apple
    }

    /**
     * isVerified is var and takes part in equals and hashCode, so setting it changes both for this
     * record and for the User holding it.
     */
    class AuthenticationInfo(
        val accessToken: String,
        val refreshToken: String,
        val socketsToken: String,
        var isVerified: Boolean,
        val authProvider: List<AuthProvider>?
    ) : SelectableItem {
        override fun toString(): String =
            "AuthenticationInfo(accessToken=$accessToken, refreshToken=$refreshToken, socketsToken=$socketsToken, isVerified=$isVerified, authProvider=$authProvider)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthenticationInfo) return false

            if (accessToken != other.accessToken) return false
            if (refreshToken != other.refreshToken) return false
            if (socketsToken != other.socketsToken) return false
            if (isVerified != other.isVerified) return false
            if (authProvider != other.authProvider) return false

            return true
        }

        override fun hashCode(): Int {
            var result = accessToken.hashCode()
            result = 31 * result + refreshToken.hashCode()
            result = 31 * result + socketsToken.hashCode()
            result = 31 * result + (if (isVerified) 1 else 0)
            // A null provider list hashes to 0, while an empty list hashes to 1, and the two are
            // unequal, so null and empty are distinct states.
            result = 31 * result + (authProvider?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String =
        "UserItem(id=$id, phone=$phone, name=$name, email=$email, authInfo=$authInfo)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (phone != other.phone) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (authInfo != other.authInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = id.hashCode()
        result1 = 31 * result1 + phone.hashCode()
        result1 = 31 * result1 + name.hashCode()
        result1 = 31 * result1 + (email?.hashCode() ?: 0)
        result1 = 31 * result1 + authInfo.hashCode()
        return result1
    }
}
