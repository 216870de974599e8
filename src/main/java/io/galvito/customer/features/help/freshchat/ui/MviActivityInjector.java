/*
 * Declares the single injection method that MviActivity calls on its activity component in
 * onCreate.
 */
package io.galvito.customer.features.help.freshchat.ui;

/** Injects an {@link MviActivity}'s members; the activity component implements it. */
public interface MviActivityInjector {

  void injectMviActivity(MviActivity<?, ?> activity);
}
