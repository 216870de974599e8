package io.galvito.presentation.features.help.item

import core.domain.models.help.files.HelpImage

/**
 * Exception carrying a HelpImage list; it passes no message or cause to Exception.
 */
class InvalidImagesException(val invalidImages: List<HelpImage>) : Exception()
