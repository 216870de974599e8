package io.galvito.customer.common.models

import core.common.domain.models.help.HelpProperty

/** A filled help form held while the rider's email is looked up: its template, answers and booking. */
data class SubmitHelpItemModel(
    val templateGroup: String,
    val submitHelpProperties: List<HelpProperty>,
    val bookingId: String
)
