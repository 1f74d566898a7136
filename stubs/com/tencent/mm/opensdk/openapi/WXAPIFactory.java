// Stand-in for the WeChat Open SDK: see README.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new IWXAPI() {
      public boolean registerApp(String id) {
        // Always true and ignores the id; the SDK's registerApp registers the app with WeChat.
        return true;
      }

      public boolean isWXAppInstalled() {
        try {
          context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
          return true;
        } catch (PackageManager.NameNotFoundException e) {
          return false;
        }
      }

      public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) return false;
        Bundle extras = new Bundle();
        req.toBundle(extras);
        context.startActivity(new Intent().setPackage("com.tencent.mm").putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
      }

      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        int type = extras == null ? 0 : extras.getInt("type");
        // Only login and pay answers are read; the SDK also handles other types.
        BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : type == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp() : null;
        if (resp == null) return false;
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
      }
    };
  }
}
