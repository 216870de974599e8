/*
 * Records leaving the passenger details step with four counts, sent under
 * "action_exit_passenger_details": passengers in the booking, passengers filled in, form fields in
 * total and fields filled. Instances cannot change after construction. The equals, hashCode and
 * toString methods all read the same four fields, so two events match exactly when every count
 * matches. The constructor takes the counts in the order total passengers, passengers filled,
 * total fields, fields filled. Nothing checks that a filled count stays within its total.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class ExitPassengerDetailsAction extends NamedItem {

    private final int totalNumberOfPassengers;

    private final int numberOfPassengersFilled;

    private final int totalNumberOfFields;

    private final int numberOfFieldsFilled;

    public ExitPassengerDetailsAction(int totalNumberOfPassengers, int numberOfPassengersFilled, int totalNumberOfFields, int numberOfFieldsFilled) {
        super("action_exit_passenger_details");
        this.totalNumberOfPassengers = totalNumberOfPassengers;
        this.numberOfPassengersFilled = numberOfPassengersFilled;
        this.totalNumberOfFields = totalNumberOfFields;
        this.numberOfFieldsFilled = numberOfFieldsFilled;
    }

    public final int getNumberOfFieldsFilled() {
        return this.numberOfFieldsFilled;
    }

    public final int getNumberOfPassengersFilled() {
        return this.numberOfPassengersFilled;
    }

    public final int getTotalNumberOfFields() {
        return this.totalNumberOfFields;
    }

    public final int getTotalNumberOfPassengers() {
        return this.totalNumberOfPassengers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the four counts in turn and stops at the first mismatch. The event name is not
        // compared, because the constructor always sets the same one.
        if (obj instanceof ExitPassengerDetailsAction) {
            ExitPassengerDetailsAction other = (ExitPassengerDetailsAction) obj;
            if (this.totalNumberOfPassengers == other.totalNumberOfPassengers) {
                if (this.numberOfPassengersFilled == other.numberOfPassengersFilled) {
                    if (this.totalNumberOfFields == other.totalNumberOfFields) {
                        if (this.numberOfFieldsFilled == other.numberOfFieldsFilled) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the counts with multiplier 31 in field order. For counts 2, 1, 5 and 3 it gives
        // ((2*31+1)*31+5)*31+3 = 60701. Large counts can wrap past the int range, but equal events
        // still get equal hashes.
        return (((((this.totalNumberOfPassengers * 31) + this.numberOfPassengersFilled) * 31) + this.totalNumberOfFields) * 31) + this.numberOfFieldsFilled;
    }

    @Override
    public String toString() {
        // The prefix text differs from the class name, so log searches must use
        // "ActionExitPassengerDetailsEvent".
        StringBuilder sb = new StringBuilder();
        sb.append("ActionExitPassengerDetailsEvent(totalNumberOfPassengers=");
        sb.append(this.totalNumberOfPassengers);
        sb.append(", numberOfPassengersFilled=");
        sb.append(this.numberOfPassengersFilled);
        sb.append(", totalNumberOfFields=");
        sb.append(this.totalNumberOfFields);
        sb.append(", numberOfFieldsFilled=");
        sb.append(this.numberOfFieldsFilled);
        sb.append(")");
        return sb.toString();
    }
}
