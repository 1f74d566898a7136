// Stand-in for the Alipay SDK: see README.
package com.alipay.sdk.app;

public class EnvUtils {
  public enum EnvEnum { ONLINE }

  public static void setEnv(EnvEnum env) {
  }
}
