// Stand-in for com.chaos.view.PinView (a PIN entry library the registry does not serve): a plain AppCompatEditText.
package com.chaos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A PIN entry field; here a plain edit text that layouts can inflate. */
public class PinView extends AppCompatEditText {
  public PinView(Context context) {
    super(context);
  }

  public PinView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
