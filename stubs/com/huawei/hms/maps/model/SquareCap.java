// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.SquareCap (SDK not served): a square line end.
package com.huawei.hms.maps.model;

public final class SquareCap extends Cap {
}
