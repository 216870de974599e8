/*
 * Lists the app's language choices and turns each one into the label sent with analytics events. A
 * caller picks a constant and calls serialize, which maps it through a switch to fixed text. The
 * labels mix English words with native names and differ in case, so they cannot be derived from
 * the constant names.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum AppLanguage {
    AR,
    EN,
    AR_JO,
    PT,
    ES,
    AR_SA,
    SW,
    UR,
    DE,
    FR,
    IT,
    ES_ES;

    /**
     * Returns the analytics label for this constant; for example, PT gives "Português" and AR_JO
     * gives "arabic_jordan". Each of the twelve constants has its own case.
     */
    public String serialize() {
        String str;
        switch (this) {
            case AR:
                str = "Arabic";
                break;
            case EN:
                str = "English";
                break;
            case AR_JO:
                str = "arabic_jordan";
                break;
            case AR_SA:
                str = "arabic_saudi";
                break;
            case UR:
                str = "Urdo";
                break;
            case PT:
                str = "Português";
                break;
            case ES:
                str = "Español (Latin America)";
                break;
            case SW:
                str = "Swahili";
                break;
            case DE:
                str = "Deutsch";
                break;
            case FR:
                str = "Français";
                break;
            case IT:
                str = "Italiano";
                break;
            case ES_ES:
                str = "Español (Spain)";
                break;
            // Reached only if a constant is added to the enum without a case here, so any new
            // language also needs a label in this switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
