// Stand-in for Huawei HMS Location Kit's com.huawei.hms.location.LocationRequest (SDK not served): the priority and update count of a request.
package com.huawei.hms.location;

public class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
  public static final int PRIORITY_LOW_POWER = 104;
  public static final int PRIORITY_NO_POWER = 105;

  private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
  private int numUpdates = Integer.MAX_VALUE;

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getNumUpdates() {
    return numUpdates;
  }

  public void setNumUpdates(int numUpdates) {
    this.numUpdates = numUpdates;
  }
}
