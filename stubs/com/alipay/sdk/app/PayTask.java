// Stand-in for the Alipay SDK: see README.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
  public static Function<String, Map<String, String>> answer = orderInfo -> {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "6001");
    result.put("result", "");
    result.put("memo", "cancelled");
    return result;
  };

  public PayTask(Activity activity) {
  }

  /**
   * Returns answer's map; the Alipay SDK's payV2 runs a real payment.
   */
  public Map<String, String> payV2(String orderInfo, boolean showLoading) {
    return answer.apply(orderInfo);
  }
}
