// Stand-in for React Native: see README.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
  public static boolean fabricEnabled = false;
}
