// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.MapStyleOptions (SDK not served): a map style's JSON.
package com.huawei.hms.maps.model;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
      }
      return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalArgumentException("Failed to read resource " + resourceId, e);
    }
  }
}
