/*
 * Extension members that only rename existing ones: both selected properties read and write
 * isSelected, the Payload values read isVisible and isEnabled, and the show functions hand a block
 * to the consumer's onSuccess, onLoading or onError.
 */
package app.feedback.nested

import app.normeTra.SubmitButtonViewState
import app.state.PayloadConsumer
import ratingoptions.RatingCategoryItemModel
import ratingoptions.TopicOption

// The rating sheets' names for members the models and state consumer hold under other names.

/** Whether the category is chosen (its isSelected). */
var RatingCategoryItemModel.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }

/** Whether the topic is chosen (its isSelected). */
var TopicOption.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }

val SubmitButtonViewState.Payload.visible: Boolean get() = isVisible

val SubmitButtonViewState.Payload.enabled: Boolean get() = isEnabled

/**
 * Only successful values reach block; loading and error states go through the two functions below.
 */
fun <T> PayloadConsumer<T>.showContent(block: (T & Any) -> Unit) = onSuccess { block(it) }

fun <T> PayloadConsumer<T>.showLoading(block: (Boolean) -> Unit) = onLoading(block)

fun <T> PayloadConsumer<T>.showError(block: (String?) -> Unit) = onError(block)
