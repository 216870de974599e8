/*
 * Contract for input widgets that expose their EditText, their view, and error and required flags.
 */
package io.galvito.customer.common.widget.inputviews;

import android.view.View;
import android.widget.EditText;

public interface InputField {

  EditText getEditText();

  View getInputView();

  void setError(boolean withError);

  void setRequired(boolean isRequired);
}
