// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.JointType (SDK not served): how line segments join.
package com.huawei.hms.maps.model;

public final class JointType {
  public static final int DEFAULT = 0;
  public static final int ROUND = 2;

  private JointType() {}
}
