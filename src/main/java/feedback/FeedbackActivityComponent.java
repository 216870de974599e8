/*
 * Declares injectActivity, the call a component implements to fill the dependencies of
 * FeedbackActivity.
 */
package feedback;

import io.galvito.customer.features.booking.details.rating.FeedbackActivity;

/**
 * Injects dependencies into FeedbackActivity.
 */
public interface FeedbackActivityComponent {

  void injectActivity(FeedbackActivity feedbackActivity);
}
