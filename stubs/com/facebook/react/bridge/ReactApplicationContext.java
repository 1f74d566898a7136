// Stand-in for React Native: see README.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> nativeModules = new HashMap<>();
  private final List<RCTDeviceEventEmitter> jsListeners = new ArrayList<>();
  private Activity currentActivity;

  public ReactApplicationContext(Context base) {
    super(base);
  }

  public void registerNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  /**
   * The body is empty, so listeners never hear activity results or new intents as they do in React
   * Native.
   */
  public void addActivityEventListener(ActivityEventListener listener) {
  }

  /** JS's DeviceEventEmitter.addListener: hears every event that modules emit. */
  public void addJSListener(RCTDeviceEventEmitter listener) {
    jsListeners.add(listener);
  }

  public <T> T getJSModule(Class<T> type) {
    RCTDeviceEventEmitter emitter = (eventName, data) -> jsListeners.forEach(listener -> listener.emit(eventName, data));
    return type.cast(emitter);
  }
}
