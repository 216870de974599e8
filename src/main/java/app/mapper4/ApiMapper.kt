package app.mapper4

/**
 * The name the mappers of this package use for the shared mapper locator (ApiMapper.priceMapper,
 * ApiMapper.dateTimeMapper()); it is ServiceLocator itself.
 */
typealias ApiMapper = ServiceLocator

/** The other name some mappers of this package use for the same locator (Mappers.userDebtMapper). */
typealias Mappers = ServiceLocator
