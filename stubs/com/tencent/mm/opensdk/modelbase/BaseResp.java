// Stand-in for the WeChat Open SDK: see README.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;
import java.lang.reflect.Field;

public abstract class BaseResp {
  public int errCode;
  public String errStr;

  public abstract int getType();

  public void fromBundle(Bundle bundle) {
    try {
      for (Field field : getClass().getFields()) {
        // Matches extras by field name, unlike the SDK, which uses its own key names.
        if (bundle.containsKey(field.getName())) field.set(this, bundle.get(field.getName()));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
