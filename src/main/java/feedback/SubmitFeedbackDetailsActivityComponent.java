/*
 * Declares injectActivity for SubmitFeedbackDetailsActivity. A type implementing this and
 * FeedbackActivityComponent gets two overloads, told apart by parameter type.
 */
package feedback;

import io.galvito.customer.features.booking.details.rating.SubmitFeedbackDetailsActivity;

/**
 * Injects dependencies into SubmitFeedbackDetailsActivity.
 */
public interface SubmitFeedbackDetailsActivityComponent {

  void injectActivity(SubmitFeedbackDetailsActivity submitFeedbackDetailsActivity);
}
