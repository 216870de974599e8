/*
 * Declares injectActivity, through which a component fills the dependencies of ListEventsActivity.
 */
package events;

import io.galvito.customer.features.booking.landing.events.ListEventsActivity;

/**
 * Injects dependencies into ListEventsActivity.
 */
public interface ListEventsActivityComponent {

  void injectActivity(ListEventsActivity listEventsActivity);
}
