/*
 * Names the places a prompt can appear. The getValue and serialize methods both return the same
 * stored text; for example, HOMEPAGE_PROMPT gives "homepage_prompt".
 */
package app.analytics.events;

public enum PromptScreen {
    PROFILE_SCREEN("profile_screen"),
    HOMEPAGE_PROMPT("homepage_prompt");
    

    private final String value;

    private PromptScreen(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public String serialize() {
        return this.value;
    }
}
