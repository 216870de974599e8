/*
 * Creates a MultiActionSheet, lets the builder fill its config, then shows it on the activity's
 * support fragment manager under the given tag.
 */
package app.dialog.multiaction

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.showMultiActionSheet(
    tag: String = "MultiActionConfirmationBottomSheet",
    builder: SheetConfig.() -> Unit
): MultiActionSheet =
    MultiActionSheet().also {
        builder.invoke(it.getConfig())
        it.show(supportFragmentManager, tag)
    }
