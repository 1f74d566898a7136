// Stand-in for the Alipay SDK: see README.
package com.alipay.sdk.app;

public class EnvUtils {
  public enum EnvEnum { ONLINE, SANDBOX }

  /** The stand-in reaches no environment, so the choice changes nothing. */
  public static void setEnv(EnvEnum env) {
  }
}
