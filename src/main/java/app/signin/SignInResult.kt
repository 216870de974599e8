/*
 * A two-valued tag, so a when over it needs no else.
 */
package app.signin

/**
 * What a social sign-in returned besides the token: whether the account came with an email.
 */
enum class SignInResult {
    HasEmail,
    NoEmail
}
