/*
 * Declares the method a component implements to inject a ScanBusCodeActivity.
 */
package scanbuscode;

import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity;

/**
 * Injects dependencies into ScanBusCodeActivity.
 */
public interface ScanBusCodeComponent {

  void inject(ScanBusCodeActivity scanBusCodeActivity);
}
