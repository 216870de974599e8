/*
 * Describes one rating choice with texts, optional emoji and feedback options.
 */
package app.model2

data class RatingOption(
    val ratingValue: Int,
    val titleText: String,
    val emojiText: String?,
    val subtitleText: String,
    val feedbackOptions: List<NestableFeedbackOption>,
) : SelectableItem
