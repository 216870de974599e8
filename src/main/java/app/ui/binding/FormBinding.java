/*
 * Holds typed references to the views of the form layout, so callers reach them without repeated
 * lookups. inflate builds the view tree from LayoutIds.form, optionally adds it to the parent, and
 * hands the root to bind. bind looks up each required child by id in a fixed order and wraps the
 * input row in a TwoImageTwoTextBinding. It stops at the first child it cannot find by throwing an
 * exception that names that id. References are fixed in the private constructor, so a FormBinding
 * is built only after every lookup succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * Fields are public and final, so callers read them directly; they point at views found under the
 * root passed to bind.
 */
public final class FormBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts the root to ConstraintLayout only after every child is
     * found, so a root of another type fails with ClassCastException rather than with the
     * missing-view message.
     */
    private final ConstraintLayout root;

    public final TextView titleText;
    public final ImageView iconImage;
    public final AppCompatEditText inputField;
    public final OmegaCenterIconButton actionButton;
    public final AppCompatEditText secondInputField;
    public final TextView labelText;
    /**
     * Not a view but a nested binding, built from the view with id formInputRow, that gives typed
     * access to that row's own children.
     */
    public final TwoImageTwoTextBinding inputBinding;
    public final TextView detailText;
    public final TextView metaText;
    public final TextView amountText;
    public final TextView summaryText;
    public final TextView noteText;
    public final TextView infoText;
    public final TextView statusText;
    public final TextView footerText;

    /**
     * Private, so bind, which null-checks every child first, is the only way to build an instance.
     */
    private FormBinding(ConstraintLayout root,
                        TextView titleText,
                        ImageView iconImage,
                        AppCompatEditText inputField,
                        OmegaCenterIconButton actionButton,
                        AppCompatEditText secondInputField,
                        TextView labelText,
                        TwoImageTwoTextBinding inputBinding,
                        TextView detailText,
                        TextView metaText,
                        TextView amountText,
                        TextView summaryText,
                        TextView noteText,
                        TextView infoText,
                        TextView statusText,
                        TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.secondInputField = secondInputField;
        this.labelText = labelText;
        this.inputBinding = inputBinding;
        this.detailText = detailText;
        this.metaText = metaText;
        this.amountText = amountText;
        this.summaryText = summaryText;
        this.noteText = noteText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes parent to the inflater with attachToRoot false, so the root gets layout parameters
     * generated from parent but is not added yet; attaching is then done explicitly. With
     * attachToParent true, parent must not be null, since addView is called on it. The root is
     * added before bind runs, so when a child is missing the exception comes after the view is
     * already in parent.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id first and then searches rootView's descendants with
     * ViewBindings.findChildViewById, which returns null when no view has that id; only a non-null
     * result lets the next lookup run. For example, if formTitle through formLabel are found but
     * formInputRow is not, id still holds ViewIds.formInputRow when control falls out of the
     * nested ifs, and the exception names that resource.
     */
    public static FormBinding bind(View rootView) {
        int id = ViewIds.formTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.formIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ViewIds.formInput;
                AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
                if (inputField != null) {
                    id = ViewIds.formAction;
                    OmegaCenterIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds.formSecondInput;
                        AppCompatEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
                        if (secondInputField != null) {
                            id = ViewIds.formLabel;
                            TextView labelText = ViewBindings.findChildViewById(rootView, id);
                            if (labelText != null) {
                                id = ViewIds.formInputRow;
                                // The input row is fetched as a plain View because only its
                                // children matter; it is wrapped by TwoImageTwoTextBinding.bind
                                // before the lookups continue.
                                View inputView = ViewBindings.findChildViewById(rootView, id);
                                if (inputView != null) {
                                    TwoImageTwoTextBinding inputBinding = TwoImageTwoTextBinding.bind(inputView);
                                    id = ViewIds.formDetail;
                                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                    if (detailText != null) {
                                        id = ViewIds.formMeta;
                                        TextView metaText = ViewBindings.findChildViewById(rootView, id);
                                        if (metaText != null) {
                                            id = ViewIds.formAmount;
                                            TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                            if (amountText != null) {
                                                id = ViewIds.formSummary;
                                                TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                                if (summaryText != null) {
                                                    id = ViewIds.formNote;
                                                    TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                    if (noteText != null) {
                                                        id = ViewIds.formInfo;
                                                        TextView infoText = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoText != null) {
                                                            id = ViewIds.formStatus;
                                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                            if (statusText != null) {
                                                                id = ViewIds.formFooter;
                                                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                if (footerText != null) {
                                                                    // Reached only when every lookup succeeded; the root
                                                                    // is cast here, so its type is checked last.
                                                                    return new FormBinding((ConstraintLayout) rootView, titleText, iconImage, inputField, actionButton, secondInputField, labelText, inputBinding, detailText, metaText, amountText, summaryText, noteText, infoText, statusText, footerText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the failed lookup into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
