// Stand-in for the WeChat Open SDK: see README.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;
import java.lang.reflect.Field;

public abstract class BaseReq {
  public String transaction;

  public abstract int getType();

  /** The type and fields of the request, and of what it holds. */
  public void toBundle(Bundle bundle) {
    bundle.putInt("type", getType());
    putFields(bundle, this);
  }

  private static void putFields(Bundle bundle, Object object) {
    try {
      for (Field field : object.getClass().getFields()) {
        Object value = field.get(object);
        if (value instanceof String) bundle.putString(field.getName(), (String) value);
        else if (value instanceof Integer) bundle.putInt(field.getName(), (Integer) value);
        else if (value != null) putFields(bundle, value);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
