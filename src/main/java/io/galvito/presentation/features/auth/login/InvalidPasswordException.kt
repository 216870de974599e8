/*
 * Singleton RuntimeException, so every throw reuses one instance and its stack trace.
 */
package io.galvito.presentation.features.auth.login

object InvalidPasswordException : RuntimeException()
