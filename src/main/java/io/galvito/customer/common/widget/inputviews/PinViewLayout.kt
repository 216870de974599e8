/*
 * Builds a fixed left-to-right row of single-digit fields for a verification code, sized by the
 * digit_count attribute with a default of 4. Each field's text watcher moves focus forward and,
 * once the last field has text, emits true on digitChanges, while the delete key moves focus back.
 * The layout takes every touch itself and sends focus to the first empty field. Children are found
 * by index, so they must be exactly the digit fields in order.
 */
package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ext.dpToPx
import app.ext.showKeyboard
import app.resources.R
import io.reactivex.subjects.PublishSubject as ActionSubject
import io.galvito.customer.common.widget.inputviews.UnderlineEditText as PinEntryEditText

class PinViewLayout(context: Context,
                    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private var digitCount = 0
  /**
   * The PublishSubject is created on first use, and subscribers only see emissions made after they
   * subscribe.
   */
  private val digitsChangeSubject = lazy { ActionSubject.create<Boolean>() }
  private val digitsChangeObservable get () = digitsChangeSubject.value
  val digitChanges get() = digitsChangeObservable

  init {
    if (attrs != null) {
      initFromAttributes(attrs);
    }
  }

  private fun createDigitField(lp: ViewGroup.LayoutParams, index:Int): PinEntryEditText {
    val digit = PinEntryEditText(context)
    digit.layoutParams = lp
    // Animation delays start 300 ms apart by position, giving 0, 300, 600 and 900 ms for four
    // digits.
    digit.setAnimationDelay(300L * index).runWhenLaidOut()
    addView(digit)
    return digit
  }

  private fun initFromAttributes(attrs: AttributeSet) {
    // Kept left-to-right so the digit order does not flip in right-to-left locales.
    layoutDirection = LAYOUT_DIRECTION_LTR
    context.obtainStyledAttributes(attrs, R.styleable.PinViewLayout).also {
      digitCount = it.getInt(R.styleable.PinViewLayout_digit_count, 4)
    }.recycle();
    orientation = HORIZONTAL;
    // Each field is 68 dp wide and 66 dp tall.
    val params =
        ViewGroup.LayoutParams(dpToPx(68f).toInt(), dpToPx(66f).toInt())

    for (index in 0 until digitCount)
    {
      val digit = createDigitField(params, index)
      setDigitKeyListener(digit, index)
      addDigitWatcher(digit, index)
    }
  }

  private class DigitTextWatcher(
      private val digit: PinEntryEditText,
      private val index: Int,
      private val layout: PinViewLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
      // Empty text, as after a delete, neither moves focus nor emits.
      if(digit.text?.isEmpty() == false)
      {
        if(index != layout.digitCount - 1)
        {
          // Child index equals digit index because the fields are the only children and were added
          // in order.
          layout.getChildAt(index + 1).requestFocus()
        }
        else
        {
          layout.digitsChangeObservable.onNext(true)
        }
      }
    }
  }

  private fun addDigitWatcher(digit: PinEntryEditText, index: Int) {
    digit.addTextChangedListener(DigitTextWatcher(digit, index, this))
  }

  private fun setDigitKeyListener(digit: PinEntryEditText, index: Int) {
    digit.setOnKeyListener { v, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_DEL &&
          event.action == KeyEvent.ACTION_DOWN &&
          index > 0) {
        getChildAt(index - 1).requestFocus()
      }
      // Returning false leaves the event unconsumed, so the field still handles the delete after
      // focus moves to the previous field.
      false
    }
  }

  /**
   * Concatenates the fields in order. Empty fields add nothing, so "1", "2", "", "" gives "12".
   */
  fun getEnteredVerificationCode(): String {
    return StringBuilder().apply {
      for (i in 0 until digitCount)
      {
        append((getChildAt(i) as PinEntryEditText).text.toString())
      }
    }.toString()
  }

  /**
   * Ignores the parent's measure specs: four digits give exactly 264 dp wide by 68 dp tall.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthMeasureSpec = widthMeasureSpec
    var heightMeasureSpec = heightMeasureSpec
    val height = dpToPx( 68f)
    val width = dpToPx( 66f * digitCount)
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY)
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    val enteredCode = getEnteredVerificationCode()
    val enteredCount = enteredCode.length
    // With four digits, "12" focuses child 2, the third field; a full code keeps focus on the last
    // field, child 3.
    val nextFocusChildIndex = if(enteredCount == digitCount) enteredCount - 1 else enteredCount
    val first = getChildAt(nextFocusChildIndex) as PinEntryEditText
    first.isFocusableInTouchMode = true
    first.requestFocus()
    first.showKeyboard()
    // Every event is consumed, so this runs for down, move and up alike.
    return  true
  }

  // Touches are kept by the layout so that focus always goes to the next empty digit
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return true
  }

  /**
   * The code needs at least digitCount characters or indexing childValues throws, and extra
   * characters are ignored. Each setText fires that field's watcher, so focus advances and a full
   * code emits true on digitChanges.
   */
  fun setVerificationCode(code: String)
  {
    val childValues = (0 until code.length).map {Character.toString(code[it])}.toTypedArray()
    for (i in 0 until digitCount)
    {
      (getChildAt(i) as PinEntryEditText).setText(childValues[i])
    }
  }

  companion object

}
