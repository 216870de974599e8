/*
 * Contract that HiltBaseDialogFragment casts its component to when injecting.
 */
package app.booking.alternatetrip;

public interface FragmentInjector {    public void inject(BookAlternateTripConfirmationSheet instance);

}
