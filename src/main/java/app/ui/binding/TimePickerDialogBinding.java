/*
 * Binds two buttons and a TimePicker inside the ConstraintLayout root of the timePickerDialog
 * layout. The single inflate overload creates the tree and hands its root to bind, which checks
 * primaryAction, secondaryButton and timePicker in that order. bind returns a binding with all
 * three views set, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class TimePickerDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TimePicker timePicker;

    private TimePickerDialogBinding(ConstraintLayout rootView, Button firstButton,
            Button secondButton, TimePicker timePicker) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.timePicker = timePicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimePickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params; attaching is done by addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.timePickerDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimePickerDialogBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // ImageTextBinding2 casts the view under this same primaryAction constant to
            // ImageView, but here it must be a Button, so the cast type depends on which layout
            // the root came from.
            id = StringResourceIds.primaryAction;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = StringResourceIds.secondaryButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = StringResourceIds.timePicker;
            TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // The root cast runs after all lookups, so a non-ConstraintLayout root throws
            // ClassCastException only once every child has been found.
            return new TimePickerDialogBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, timePicker);
        }
        // A break leaves id at the failed lookup's constant; if both buttons are absent, the
        // report names primaryAction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
