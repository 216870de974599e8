package app.mapper3

/** The other name some mappers of this package use for the mapper locator (ServiceLocator2.instance); it is ServiceLocator. */
typealias ServiceLocator2 = ServiceLocator
