package app.mapper3

/** The other name some mappers of this package use for the mapper locator (MapperLocator.getXMapper()); it is ServiceLocator. */
typealias MapperLocator = ServiceLocator
