// Stand-in for React Native: see README.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
  /** What modules emit to JS through; JS listeners are of the same type. */
  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
