/*
 * Binds a trip schedule view and exposes its children as typed fields: day, month and year texts,
 * start and end texts, duration and distance texts, a stops list, a separator, a note text and a
 * trip info widget. bind resolves all eleven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root is kept as a plain View with
 * no cast, so any ViewGroup that contains the required children can serve as root. There is no
 * inflate method; callers bind a view they have already created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.TripInfoView;

import resources.R;

/**
 * Binder class for trip schedule view with date and time details.
 */
public final class TripScheduleBinding implements ViewBinding {
    /**
     * Typed as View rather than a concrete layout class, so getRoot gives callers no
     * layout-specific methods unless they cast it themselves.
     */
    private final View root;
    public final TextView dayText;
    public final TextView monthText;
    public final TextView yearText;
    public final TextView startText;
    public final TextView endText;
    public final TextView durationText;
    public final TextView distanceText;
    public final RecyclerView stopsList;
    public final View separatorView;
    public final TextView noteText;
    public final TripInfoView tripInfo;

    private TripScheduleBinding(View root,
                                TextView dayText,
                                TextView monthText,
                                TextView yearText,
                                TextView startText,
                                TextView endText,
                                TextView durationText,
                                TextView distanceText,
                                RecyclerView stopsList,
                                View separatorView,
                                TextView noteText,
                                TripInfoView tripInfo) {
        this.root = root;
        this.dayText = dayText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.stopsList = stopsList;
        this.separatorView = separatorView;
        this.noteText = noteText;
        this.tripInfo = tripInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Because the root is never cast, binding fails in only two ways. A missing child is reported
     * by a NullPointerException with its resource name, and a child of the wrong type throws
     * ClassCastException at the implicit cast.
     */
    public static TripScheduleBinding bind(View view) {
        // The day_text check runs first, so a root that is not a ViewGroup fails here:
        // findChildViewById finds no children, and the message names day_text.
        TextView dayText = ViewBindings.findChildViewById(view, R.id.day_text);
        if (dayText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.day_text));
        }
        TextView monthText = ViewBindings.findChildViewById(view, R.id.month_text);
        if (monthText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.month_text));
        }
        TextView yearText = ViewBindings.findChildViewById(view, R.id.year_text);
        if (yearText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.year_text));
        }
        TextView startText = ViewBindings.findChildViewById(view, R.id.start_text);
        if (startText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.start_text));
        }
        TextView endText = ViewBindings.findChildViewById(view, R.id.end_text);
        if (endText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.end_text));
        }
        TextView durationText = ViewBindings.findChildViewById(view, R.id.duration_text);
        if (durationText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.duration_text));
        }
        TextView distanceText = ViewBindings.findChildViewById(view, R.id.distance_text);
        if (distanceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.distance_text));
        }
        // This binding sets no adapter or layout manager on stopsList; it only locates the view.
        RecyclerView stopsList = ViewBindings.findChildViewById(view, R.id.stops_list);
        if (stopsList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.stops_list));
        }
        View separatorView = ViewBindings.findChildViewById(view, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.separator_view));
        }
        TextView noteText = ViewBindings.findChildViewById(view, R.id.note_text);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.note_text));
        }
        // tripInfo is the last required view, so its check is reached only when all ten earlier
        // lookups have succeeded.
        TripInfoView tripInfo = ViewBindings.findChildViewById(view, R.id.trip_info);
        if (tripInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.trip_info));
        }
        // The view passed in is stored as root unchanged. Since every lookup passed, it is known
        // to contain all eleven required children.
        return new TripScheduleBinding(
                view,
                dayText,
                monthText,
                yearText,
                startText,
                endText,
                durationText,
                distanceText,
                stopsList,
                separatorView,
                noteText,
                tripInfo
        );
    }
}
