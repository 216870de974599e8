/*
 * Maps five body states to the fixed integers 1 through 5 that represent them when encoded, and
 * maps those integers back through fromValue.
 */
package app.netlog;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BodyState implements WireEnum {
    PLAIN_BODY(1),

    NO_BODY(2),

    ENCODED_BODY(3),

    BINARY_BODY(4),

    CHARSET_MALFORMED(5);

    public static final ProtoAdapter<BodyState> ADAPTER = ProtoAdapter.i(BodyState.class);

    private final int value;

    BodyState(int value) {
        this.value = value;
    }

    /**
     * Reverses getValue; any number outside 1 to 5, such as 0 or 6, yields null rather than
     * throwing, so callers must check the result.
     */
    public static BodyState fromValue(int value) {
        switch (value) {
            case 1: return PLAIN_BODY;
            case 2: return NO_BODY;
            case 3: return ENCODED_BODY;
            case 4: return BINARY_BODY;
            case 5: return CHARSET_MALFORMED;
            default: return null;
        }
    }

    @Override
    public int getValue() { return value; }
}
