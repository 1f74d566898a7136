// Stand-in for React Native: see README.
package com.facebook.react.bridge;

/**
 * A HashMap class here; React Native's WritableMap is an interface.
 */
public class WritableMap extends ReadableMap {
  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInt(String key, int value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }
}
