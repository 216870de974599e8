/*
 * EditText whose focus and text change streams can be muted for changes made from code.
 * requestFocusSilently and setTextSilently raise a flag only for the length of their synchronous
 * call, and the filters in focusChanges2 and textChanges2 drop events emitted while it is raised.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable

class AutoCompleteEditText : AppCompatEditText {
    private var pauseTextChangeEvents = false
    private var isRequestingFocus = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setup()
    }

    private fun shouldEmitFocus(hasFocus: Boolean) = !isRequestingFocus && !pauseTextChangeEvents
    private fun shouldEmitText(text: CharSequence) = !pauseTextChangeEvents

    private fun setup() {
        setSelectAllOnFocus(true)
    }

    /**
     * skipInitialValue drops the focus state emitted on subscribe; pausing text events also mutes
     * focus events.
     */
    fun focusChanges2(): Observable<Boolean> = focusChanges()
        .skipInitialValue()
        .filter { shouldEmitFocus(it) }

    fun textChanges2(): Observable<CharSequence> = this.textChanges()
            .skipInitialValue()
            .filter { shouldEmitText(it) }

    fun requestFocusSilently() {
        isRequestingFocus = true
        requestFocus()
        isRequestingFocus = false
    }

    fun setTextSilently(text: CharSequence) {
        pauseTextChangeEvents = true
        setText(text)
        pauseTextChangeEvents = false
    }
}
