package app.core

/** A screen part was attached to a host that does not implement the listener it needs. */
class ImplementationException(message: String) : RuntimeException(message)
