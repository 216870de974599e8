// Stand-in for Huawei HMS Core's com.huawei.hms.common.ApiException (SDK not served): the failure type of HMS API calls.
package com.huawei.hms.common;

public class ApiException extends Exception {
  private final int statusCode;

  public ApiException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
