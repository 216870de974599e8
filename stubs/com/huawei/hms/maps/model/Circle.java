// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Circle (SDK not served): a circle on the map.
package com.huawei.hms.maps.model;

public abstract class Circle {
}
