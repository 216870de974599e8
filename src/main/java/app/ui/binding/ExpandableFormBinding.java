/*
 * Exposes the expandable_form layout's header image, two guidelines, input views, options list,
 * footer, submit button and status text as typed fields. bind walks the children in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. It turns the footer view
 * into a nested ProgressFrameBinding rather than storing the raw view. inflate and inflateDefault
 * both inflate the layout and then call bind; inflateDefault uses no parent and never attaches.
 * The field references are captured once and stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.inputviews.ExpandableEditText;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;

import resources.R;

/**
 * Binder class for expandable form view with input and options list.
 */
public final class ExpandableFormBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView headerImage;
    /**
     * Both guidelines are required children, so a layout lacking either makes bind throw, just as
     * it does for a missing visible view.
     */
    public final Guideline topGuideline;
    public final ExpandableInputView inputField;
    public final ExpandableEditText editField;
    public final RecyclerView optionsList;
    /**
     * Nested binding made by ProgressFrameBinding.bind from the footer child; the raw footer View
     * is not kept as a field of its own.
     */
    public final ProgressFrameBinding footerBinding;
    public final Guideline bottomGuideline;
    public final Button submitButton;
    public final TextView statusText;

    private ExpandableFormBinding(ConstraintLayout root,
                                   ImageView headerImage,
                                   Guideline topGuideline,
                                   ExpandableInputView inputField,
                                   ExpandableEditText editField,
                                   RecyclerView optionsList,
                                   ProgressFrameBinding footerBinding,
                                   Guideline bottomGuideline,
                                   Button submitButton,
                                   TextView statusText) {
        this.root = root;
        this.headerImage = headerImage;
        this.topGuideline = topGuideline;
        this.inputField = inputField;
        this.editField = editField;
        this.optionsList = optionsList;
        this.footerBinding = footerBinding;
        this.bottomGuideline = bottomGuideline;
        this.submitButton = submitButton;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ExpandableFormBinding bind(View view) {
        ImageView headerImage = ViewBindings.findChildViewById(view, R.id.header_image);
        if (headerImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header_image));
        }
        Guideline topGuideline = ViewBindings.findChildViewById(view, R.id.top_guideline);
        if (topGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.top_guideline));
        }
        ExpandableInputView inputField = ViewBindings.findChildViewById(view, R.id.input_field);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input_field));
        }
        ExpandableEditText editField = ViewBindings.findChildViewById(view, R.id.edit_field);
        if (editField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.edit_field));
        }
        RecyclerView optionsList = ViewBindings.findChildViewById(view, R.id.options_list);
        if (optionsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.options_list));
        }
        // The footer is first fetched as a plain View so that the missing-id check can report it
        // by name before the nested binding is built.
        View footerView = ViewBindings.findChildViewById(view, R.id.footer);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.footer));
        }
        // The nested bind runs before bottom_guideline is looked up, so any exception it throws
        // surfaces ahead of the checks for the remaining views.
        ProgressFrameBinding footerBinding = ProgressFrameBinding.bind(footerView);
        Guideline bottomGuideline = ViewBindings.findChildViewById(view, R.id.bottom_guideline);
        if (bottomGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottom_guideline));
        }
        Button submitButton = ViewBindings.findChildViewById(view, R.id.submit_button);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.submit_button));
        }
        TextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.status_text));
        }
        // The root is cast only here, after every child and the nested footer binding have been
        // resolved; a root that is not a ConstraintLayout throws ClassCastException.
        return new ExpandableFormBinding(
                (ConstraintLayout) view,
                headerImage,
                topGuideline,
                inputField,
                editField,
                optionsList,
                footerBinding,
                bottomGuideline,
                submitButton,
                statusText
        );
    }

    /**
     * For callers with no container. It inflates without a parent, so the layout params declared
     * on the root are not resolved, and the caller must attach the result.
     */
    public static ExpandableFormBinding inflateDefault(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent, when given, only supplies layout params during inflation. Attaching is a separate
     * addView call made before bind, so a failing bind leaves the view already in the parent.
     */
    public static ExpandableFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.expandable_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
