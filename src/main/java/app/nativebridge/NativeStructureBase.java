/*
 * Base for JNA pointer types that allocates a native Memory block of the given byte size and uses
 * it as the pointer.
 */
package app.nativebridge;

import com.sun.jna.Memory;
import com.sun.jna.PointerType;

public abstract class NativeStructureBase extends PointerType {

    protected NativeStructureBase(final int size) {
        setPointer(new Memory(size));
    }
}
