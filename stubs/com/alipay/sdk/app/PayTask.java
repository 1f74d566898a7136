// Stand-in for the Alipay SDK: see README.
// It never pays: every payment answers unpaid (cancelled, 6001), unless a test's own call sets answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
  /** Turns orderInfo into the pay result, or throws; a test may set it. */
  public static Function<String, Map<String, String>> answer = orderInfo -> {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "6001");
    result.put("result", "");
    result.put("memo", "cancelled");
    return result;
  };

  public PayTask(Activity activity) {
  }

  /** Blocks the calling thread until the payment ends, as the real one does. */
  public Map<String, String> payV2(String orderInfo, boolean showLoading) {
    return answer.apply(orderInfo);
  }
}
