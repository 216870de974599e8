/*
 * Only the selection flag has a setter. A list of options is therefore updated in place through
 * setSelected, and the interface exposes no way to change an id or a title.
 */
package app.ui.model;

import android.os.Parcelable;

/**
 * One entry of a single-choice list: an id, the title shown for it and whether it is the chosen
 * one. Parcelable so lists of options can go through a Bundle.
 */
public interface SelectableOption extends Parcelable {

    String getId();

    String getTitle();

    boolean isSelected();

    void setSelected(boolean selected);
}
