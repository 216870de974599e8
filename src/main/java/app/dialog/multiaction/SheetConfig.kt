/*
 * Holds the texts, visibilities and callbacks that MultiActionSheet reads when it builds its views
 * and handles clicks. The setters other than setDismissAction return the same instance, so calls
 * can be chained inside the builder block of showMultiActionSheet; setDismissAction returns Unit
 * and so ends a chain. Every action defaults to an object that does nothing, so the sheet can
 * invoke them without null checks.
 */
package app.dialog.multiaction

import app.resources.DrawableIds
import app.resources.Strings

class SheetConfig {
    private var title: String? = null
    val self: SheetConfig = this


    private var message: String? = null
    /**
     * Visibility values are View constants, and 0 is View.VISIBLE, so the title, the message and
     * both buttons are shown unless changed.
     */
    private var primaryButtonVisibility = 0
    private var secondaryButtonVisibility = 0
    private var messageVisibility = 0
    private var titleVisibility = 0
    private var themeRes: Int = DrawableIds.Body_2_regular
    /**
     * Button labels are string resource ids passed to setText, not literal text.
     */
    private var secondaryButtonText: Int = Strings.cancel
    private var primaryButtonText: Int = Strings.confirm

    private var secondaryAction: () -> Unit = NoOpFirstAction
    private var primaryAction: () -> Unit = NoOpSecondAction
    private var messageTextSize: Float = 12f
    private var titleTextSize: Float = 14f
    /**
     * MultiActionSheet reads this only to decide whether to clear the dim behind the dialog.
     */
    private var cancelable = true
    private var dismissAction: () -> Unit = NoOpDismissAction

    private object NoOpDismissAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object NoOpFirstAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object NoOpSecondAction : () -> Unit {
        override fun invoke() = Unit
    }

    fun getDismissAction(): () -> Unit {
        return dismissAction
    }


    fun getMessage(): String? {
        return message
    }


    fun getMessageVisibility(): Int {
        return messageVisibility
    }


    fun getPrimaryAction(): () -> Unit {
        return primaryAction
    }


    fun getPrimaryButtonText(): Int {
        return primaryButtonText
    }


    fun getPrimaryButtonVisibility(): Int {
        return primaryButtonVisibility
    }


    fun getSecondaryAction(): () -> Unit {
        return secondaryAction
    }


    fun getSecondaryButtonText(): Int {
        return secondaryButtonText
    }


    fun getSecondaryButtonVisibility(): Int {
        return secondaryButtonVisibility
    }


    fun getTitle(): String? {
        return title
    }


    fun getTitleVisibility(): Int {
        return titleVisibility
    }

    fun isCancelable(): Boolean = cancelable

    /**
     * The title and message may be null, and a TextView given null shows empty text.
     */
    fun setMessage(value: String?) = self.apply {
        message = value
    }

    fun setPrimaryAction(value: () -> Unit) = self.apply {
        primaryAction = value
    }

    fun setDismissAction(value: () -> Unit) {
        dismissAction = value
    }

    fun setPrimaryButtonText(value: Int) = self.apply {
        primaryButtonText = value
    }


    fun setTitle(value: String?) = self.apply {
        title = value
    }
}
