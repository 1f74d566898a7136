// Stand-in for React Native: see README.
package com.facebook.react.bridge;

import java.util.HashMap;

public class ReadableMap extends HashMap<String, Object> {
  /** null when the key is absent. */
  public String getString(String name) {
    return (String) get(name);
  }
}
