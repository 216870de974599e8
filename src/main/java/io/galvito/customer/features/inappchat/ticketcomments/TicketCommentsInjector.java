/*
 * A single-method contract through which the ticket comments activity receives its dependencies.
 */
package io.galvito.customer.features.inappchat.ticketcomments;

/** Injects the ticket comments screen's view model; the activity component implements it. */
public interface TicketCommentsInjector {

  void inject(TicketCommentsActivity activity);
}
