/*
 * Analytics event types for the help screens, each a NamedItem with a fixed event name and its own
 * fields. Most carry a referenceId alongside counts or positions. The two argument-free taps are
 * objects, so every send reuses one instance, while the others are data classes that compare by
 * their fields.
 */
package io.galvito.customer.common.analytics.events

import app.analytics.NamedItem
import java.io.Serializable

/** The main help screen was shown, with how many help items it lists and how it was reached. */
data class ScreenHelpMainEvent(
    val itemsCount: Int,
    val referenceId: String,
    val viewVersion: ViewVersion,
    val source: Source
) : NamedItem("screen_help_main") {
    /** Which help the screen shows: the chat button or the ticket sections. */
    enum class ViewVersion { Zendesk, Freshchat }

    /** Where the help screen was opened from; passed to the screen as its "SOURCE" extra. */
    enum class Source : Serializable { SIDE_MENU, DEEP_LINK }
}

/** Where a help item was tapped. */
sealed class ClickSource {
    /**
     * A data class around a ScreenName, so two sources naming the same screen are equal. HELP_MAIN
     * is the only screen it can name.
     */
    data class Screen(val screenName: ScreenName) : ClickSource()

    enum class ScreenName { HELP_MAIN }
}

/** A help item of the main help screen was tapped; position counts from 1. */
data class HelpItemClickEvent(
    val source: ClickSource,
    val position: Int,
    val referenceId: String
) : NamedItem("action_help_item_click")

/** The level of a help screen: the main screen's items open level 1, their items level 2... */
sealed class HelpScreen {
    /**
     * Wraps the level number so that Levels with the same number are equal; nothing checks the
     * number's range.
     */
    data class Level(val level: Int) : HelpScreen()
}

/** An item of a help list screen was tapped; position counts from 1. */
data class HelpItemClickedEvent(
    val screen: HelpScreen,
    val position: Int,
    val referenceId: String
) : NamedItem("action_help_item_clicked")

/** A help screen listing further help items was shown. */
data class HelpListViewedEvent(
    val itemsCount: Int,
    val screenLevel: Int,
    val referenceId: String
) : NamedItem("screen_help_list")

/** A help form was shown: how many fields it asks and how many of its buttons are enabled. */
data class HelpFormViewedEvent(
    val fieldsCount: Int,
    val enabledActionsCount: Int,
    val referenceId: String
) : NamedItem("screen_help_form")

/**
 * The outcome carried by HelpRequestSubmittedEvent. The event's error field is nullable
 * independently of this status, so nothing requires a message on FAILED.
 */
enum class SubmissionStatus { SUCCESSFUL, FAILED }

/** A help request was sent, or could not be; error says why. */
data class HelpRequestSubmittedEvent(
    val status: SubmissionStatus,
    val referenceId: String,
    val error: String?
) : NamedItem("status_help_request_submitted")

/** The rider opened the chat from the help screen. */
object ChatWithUsClickedEvent : NamedItem("action_chat_with_us")

/** The rider opened their help tickets from the help screen. */
object TicketsClickedEvent : NamedItem("action_tickets")
