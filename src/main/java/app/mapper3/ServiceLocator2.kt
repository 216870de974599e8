/*
 * Declares only aliases and getters, so every name here resolves to the one ServiceLocator.
 */
package app.mapper3

/** The other name some mappers of this package use for the mapper locator (ServiceLocator2.instance); it is ServiceLocator. */
typealias ServiceLocator2 = ServiceLocator

/** The name the travel policy mappers read the locator through; it is ServiceLocator. */
typealias ItemMappers = ServiceLocator

/** The lower-case forms other mappers of this package read the locator through; both are ServiceLocator. */
internal val serviceLocator get() = ServiceLocator
/**
 * Same getter as serviceLocator, evaluated again on every read.
 */
internal val serviceLocator2 get() = ServiceLocator
