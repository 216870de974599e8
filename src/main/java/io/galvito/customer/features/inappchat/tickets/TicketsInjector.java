/*
 * A single-method contract through which the tickets activity receives its dependencies.
 */
package io.galvito.customer.features.inappchat.tickets;

/** Injects the tickets screen's view model; the activity component implements it. */
public interface TicketsInjector {

  void inject(TicketsActivity activity);
}
