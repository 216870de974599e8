// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Cap (SDK not served): how a line ends.
package com.huawei.hms.maps.model;

public class Cap {
}
