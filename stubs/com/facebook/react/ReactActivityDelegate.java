// Stand-in for React Native: see README.
package com.facebook.react;

import android.app.Activity;
import com.facebook.react.bridge.ReactApplicationContext;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  public ReactApplicationContext getReactApplicationContext() {
    return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactApplicationContext();
  }
}
