package app.model2;

/**
 * Holds a flag but doesn't override equals, so two instances compare by identity.
 */
public class BooleanItem implements SelectableItem {
    private final boolean value;

    public BooleanItem(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
