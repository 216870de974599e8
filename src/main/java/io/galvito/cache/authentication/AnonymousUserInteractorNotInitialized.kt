/*
 * Exception with a fixed message, signalling use before required initialization.
 */
package io.galvito.cache.authentication

class AnonymousUserInteractorNotInitialized : IllegalStateException("AnonymousUserInteractor must be initialized first")
