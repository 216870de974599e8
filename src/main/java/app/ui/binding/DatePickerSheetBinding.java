/*
 * Binds a date-picker sheet layout rooted in a ConstraintLayout to typed fields for two buttons, a
 * caption, the picker, its container and a switch. Either inflate overload ends in bind, which
 * looks up each child by id in a fixed order and builds the object only when all six are present.
 * The one-argument inflate creates the sheet with no parent. On the first missing child bind
 * throws NullPointerException naming that child's resource, so the fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class DatePickerSheetBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout layout;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView captionText;

    public final DatePicker datePicker;

    public final SwitchCompat toggle;

    private DatePickerSheetBinding(ConstraintLayout root, Button firstButton,
            ConstraintLayout layout, DatePicker datePicker, Button secondButton,
            SwitchCompat toggle, TextView captionText) {
        this.root = root;
        this.firstButton = firstButton;
        this.layout = layout;
        this.datePicker = datePicker;
        this.secondButton = secondButton;
        this.toggle = toggle;
        this.captionText = captionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent means the root gets no parent-derived layout parameters and is never
     * attached here.
     */
    public static DatePickerSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DatePickerSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.date_picker_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DatePickerSheetBinding.bind(view);
    }

    public static DatePickerSheetBinding bind(View view) {
        // id always holds the resource of the most recent lookup, so when a lookup returns null
        // the failure message below names exactly that child.
        int id;
        id = StringResourceIds.first_button;
        // Lookups stop at the first null; for example, if first_button and date_picker_container
        // are found but date_picker is not, control leaves the nesting with id still equal to
        // date_picker.
        Button firstButton = (Button)ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = StringResourceIds.date_picker_container;
            ConstraintLayout layout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (layout != null) {
                id = StringResourceIds.date_picker;
                DatePicker datePicker = (DatePicker)ViewBindings.findChildViewById(view, id);
                if (datePicker != null) {
                    id = StringResourceIds.second_button;
                    Button secondButton = (Button)ViewBindings.findChildViewById(view, id);
                    if (secondButton != null) {
                        id = StringResourceIds.date_toggle;
                        SwitchCompat toggle = (SwitchCompat)ViewBindings.findChildViewById(view, id);
                        if (toggle != null) {
                            id = StringResourceIds.caption_text;
                            TextView captionText = (TextView)ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                // The root is cast only after all six children are found, so a
                                // wrong root type is reported only for a layout that has every
                                // child.
                                return new DatePickerSheetBinding((ConstraintLayout) view, firstButton,
                                    layout, datePicker, secondButton, toggle, captionText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
