/*
 * Shared singleton RuntimeException with no message or cause; every throw reuses this one
 * instance.
 */
package io.galvito.usecases.alneRia

public object DisconnectSocialProviderException : RuntimeException()
