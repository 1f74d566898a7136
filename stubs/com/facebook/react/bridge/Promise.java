// Stand-in for React Native: see README.
package com.facebook.react.bridge;

/**
 * React Native's Promise is an interface; this class just records outcomes.
 */
public class Promise {
  public Object value;
  public String code;

  public void resolve(Object value) {
    this.value = value;
  }

  public void reject(String code, String message) {
    this.code = code;
  }

  public void reject(String code, Throwable throwable) {
    this.code = code;
  }
}
