/*
 * Declares the inject method that HiltBaseFragment calls on its generated component.
 */
package cancellation;

public interface HiltFragmentInjector{
  void inject(CancelBookingDialogFragment cancelBookingDialogFragment);
}
