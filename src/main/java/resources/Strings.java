/*
 * Gathers string resource ids under fixed names, so code can refer to Strings.x where it would use
 * R.string.x. Each field holds exactly its R.string value.
 */
package resources;

import io.galvito.customer.R;

/** Text ids the code reads by these names, from the app's R. */
public final class Strings {

    /**
     * The class holds only static ids, so it is never instantiated.
     */
    private Strings() {
    }

    public static final int global_error = R.string.global_error;
    public static final int payment_error_message = R.string.payment_error_message;
    public static final int payment_error_title = R.string.payment_error_title;
    public static final int personalized_message_generic = R.string.personalized_message_generic;
    public static final int personalized_message_named = R.string.personalized_message_named;
    public static final int promo_code_title = R.string.promo_code_title;
    public static final int promo_failure_label_title = R.string.promo_failure_label_title;
    public static final int promo_limit_failure_label_title = R.string.promo_limit_failure_label_title;
    public static final int something_went_wrong_apology_try_again_later = R.string.something_went_wrong_apology_try_again_later;
}
