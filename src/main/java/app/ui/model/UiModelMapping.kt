/*
 * Lets any UiModel be handed to a Mapper through an extension call.
 */
package app.ui.model

import app.mapper4.Mapper

inline fun UiModel.map(mapper: Mapper<*, *>) = mapper.map(this)
