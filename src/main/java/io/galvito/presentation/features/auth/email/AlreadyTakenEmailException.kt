/*
 * An unchecked exception with no message or cause, thrown to mark an email as taken.
 */
package io.galvito.presentation.features.auth.email

class AlreadyTakenEmailException : RuntimeException()
