/*
 * Abstract builder that applies RequestProperties and returns a builder for chaining.
 */
package app.request

/**
 * Builds a services-specific location request from the shared [RequestProperties].
 */
abstract class RequestBuilder {
    abstract fun applyProperties(requestProperties: RequestProperties): RequestBuilder
}
