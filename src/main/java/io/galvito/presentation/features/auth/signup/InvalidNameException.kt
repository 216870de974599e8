/*
 * Unchecked exception with no message or cause, identified by its type alone.
 */
package io.galvito.presentation.features.auth.signup

class InvalidNameException : RuntimeException()
