// Stand-in for the WeChat Open SDK: see README.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
  public int getType() {
    return ConstantsAPI.COMMAND_PAY_BY_WX;
  }
}
