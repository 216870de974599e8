// Stand-in for com.omega_r.libs.OmegaCenterIconButton (a button library the registry does not serve): a plain AppCompatButton.
package com.omega_r.libs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button whose icon is centred with its text; here a plain button that layouts can inflate. */
public class OmegaCenterIconButton extends AppCompatButton {
  public OmegaCenterIconButton(Context context) {
    super(context);
  }

  public OmegaCenterIconButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
