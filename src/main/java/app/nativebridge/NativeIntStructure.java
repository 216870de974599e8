package app.nativebridge;

/**
 * Holds an int in 4 bytes of native memory.
 */
public class NativeIntStructure extends NativeStructureBase {

    public NativeIntStructure() {
        this(0);
    }

    /**
     * Writes at offset 0, so it overwrites the single stored int.
     */
    public void setValue(final int value) {
        getPointer().setInt(0L, value);
    }

    /**
     * Allocates exactly 4 bytes, one int, and writes the value at offset 0.
     */
    public NativeIntStructure(final int value) {
        super(4);
        setValue(value);
    }
}
