/*
 * Declares the method a component implements to inject a NestedNormeTraActivity.
 */
package normetra;

import io.galvito.customer.features.normeTra.NestedNormeTraActivity;

/**
 * Injects dependencies into NestedNormeTraActivity.
 */
public interface NestedNormeTraComponent {

  void inject(NestedNormeTraActivity nestedNormeTraActivity);
}
