/*
 * Declares one injection call for a TimePickerBottomSheet, made from HiltFragmentBase.
 */
package app.injection2;

public interface ModuleInjector {
    void inject(TimePickerBottomSheet timePickerBottomSheet);
}
