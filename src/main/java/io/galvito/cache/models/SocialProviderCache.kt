/*
 * Names two social providers, Facebook and Google, as enum constants.
 */
package io.galvito.cache.models

enum class SocialProviderCache { Facebook, Google }
