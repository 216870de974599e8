/*
 * Holds library view ids as static constants under the names the code reads; the private
 * constructor keeps the class from being instantiated.
 */
package app.ui.resources;

/** Ids of views that library layouts create, by the names the code reads. */
public final class ResIds {

    private ResIds() {
    }

    /** The sheet container of Material's BottomSheetDialog. */
    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
