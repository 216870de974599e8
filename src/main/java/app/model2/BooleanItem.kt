package app.model2

/**
 * Holds a flag but doesn't override equals, so two instances compare by identity. The flag is
 * open so that feature items can derive it from their own fields.
 */
open class BooleanItem(open val value: Boolean) : SelectableItem
