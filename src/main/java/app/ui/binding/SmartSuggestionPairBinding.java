/*
 * Holds the smartSuggestionPair layout: two SmartSuggestionItemView children and a divider in a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds firstSuggestion,
 * secondSuggestion and suggestionDivider in that order. It throws naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.galvito.customer.common.widget.SmartSuggestionItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class SmartSuggestionPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both suggestion fields require the view under their id to be a SmartSuggestionItemView;
     * otherwise bind fails on the implicit cast rather than with the missing-view message.
     */
    public final SmartSuggestionItemView firstSuggestion;

    public final SmartSuggestionItemView secondSuggestion;

    public final View dividerView;

    private SmartSuggestionPairBinding(ConstraintLayout rootView,
            SmartSuggestionItemView firstSuggestion, SmartSuggestionItemView secondSuggestion,
            View dividerView) {
        this.rootView = rootView;
        this.firstSuggestion = firstSuggestion;
        this.secondSuggestion = secondSuggestion;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SmartSuggestionPairBinding inflate(LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params; the caller adds it
        // wherever needed.
        return inflate(inflater, null, false);
    }

    public static SmartSuggestionPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.smartSuggestionPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartSuggestionPairBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.firstSuggestion;
            SmartSuggestionItemView firstSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (firstSuggestion == null) {
                break missingId;
            }

            id = StringResourceIds.secondSuggestion;
            SmartSuggestionItemView secondSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (secondSuggestion == null) {
                break missingId;
            }

            // The divider field is filled from the suggestionDivider id and typed as plain View,
            // so any view type there is accepted.
            id = StringResourceIds.suggestionDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new SmartSuggestionPairBinding((ConstraintLayout) rootView, firstSuggestion,
                    secondSuggestion, dividerView);
        }
        // For example, when only secondSuggestion is missing, firstSuggestion was found, the
        // divider was never searched for, and the message names secondSuggestion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
