/*
 * Bridges JavaScript to the WeChat OpenSDK for login, payment, text sharing and an install check.
 * Each request method builds an SDK request object and resolves its promise at once with sendReq's
 * boolean, which reports only whether the request was dispatched. The real outcome comes later,
 * when the returning intent is passed to the companion handleIntent. That method routes the intent
 * through each live module's api into onResp, which emits WeChatLoginResponse or WeChatPayResponse
 * events to JavaScript. Modules join the shared static list when they are created and leave it on
 * invalidate.
 */
package lorderio.app

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class CustomWechatModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), ActivityEventListener, IWXAPIEventHandler {
  /**
   * The handle is created and registered under the same app id before any request method can use
   * it. The true flag asks the SDK to check the app signature.
   */
  private val api: IWXAPI = WXAPIFactory.createWXAPI(reactContext, "YOUR_WECHAT_APP_ID", true)

    init {
      api.registerApp("YOUR_WECHAT_APP_ID")
      reactContext.addActivityEventListener(this)
      // Adding this instance to the static list makes it reachable from handleIntent. Only
      // invalidate removes it again.
      modules.add(this)
    }

  override fun getName(): String {
    return "CustomWeChatModule"
  }

  override fun invalidate() {
    modules.remove(this)
  }

  override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}

  override fun onNewIntent(intent: Intent?) {}

  override fun onReq(req: BaseReq?) {}

  /**
   * Only auth and pay responses are forwarded to JavaScript. A null response or any other type,
   * such as a share result, produces no event.
   */
  override fun onResp(resp: BaseResp?) {
    val type = resp?.type
    if (type != null) {
      if (type == ConstantsAPI.COMMAND_SENDAUTH) {
        // The cast relies on COMMAND_SENDAUTH responses being SendAuth.Resp instances. code and
        // state are passed on exactly as the SDK returned them.
        val authResp = resp as SendAuth.Resp
        val map: WritableMap = WritableNativeMap().apply {
          putString("code", authResp.code)
          putString("state", authResp.state)
          putInt("errCode", authResp.errCode)
          putString("errStr", authResp.errStr)
        }
        sendEvent("WeChatLoginResponse", map)
        return
      }

      if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
        // resp cannot be null here because type was read from it, and only the base errCode and
        // errStr are sent.
        val payResp = resp!!
        val map: WritableMap = WritableNativeMap().apply {
          putInt("errCode", payResp.errCode)
          putString("errStr", payResp.errStr)
        }
        sendEvent("WeChatPayResponse", map)
        return
      }
    }
  }
  private fun sendEvent(eventName: String, params: WritableMap) {
    reactApplicationContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      ?.emit(eventName, params)
  }
  @ReactMethod
  fun isWeChatInstalled(promise: Promise) {
    promise.resolve(api.isWXAppInstalled)
  }

  @ReactMethod
  fun sendAuthRequest(scope: String?, state: String?, promise: Promise) {
    val req = SendAuth.Req()
    req.scope = scope
    req.state = state
    promise.resolve(api.sendReq(req))
  }

  @ReactMethod
  fun pay(orderData: ReadableMap, promise: Promise) {
    val request = PayReq()
    // A null string from the map becomes an empty string instead of failing here, so the request
    // still reaches sendReq.
    request.appId = orderData.getString("appId") ?: ""
    request.partnerId = orderData.getString("partnerId") ?: ""
    request.prepayId = orderData.getString("prepayId") ?: ""
    request.packageValue = orderData.getString("packageValue") ?: ""
    request.nonceStr = orderData.getString("nonceStr") ?: ""
    request.timeStamp = orderData.getString("timeStamp") ?: ""
    request.sign = orderData.getString("sign") ?: ""
    promise.resolve(api.sendReq(request))
  }

  @ReactMethod
  fun share(text: String, scene: Int, promise: Promise) {
    val textObject = WXTextObject()
    textObject.text = text
    
    val msg = WXMediaMessage()
    msg.mediaObject = textObject
    msg.description = text
    
    val req = SendMessageToWX.Req()
    // scene is passed straight from JavaScript as the SDK's scene constant, and the description
    // repeats the shared text.
    req.transaction = "text"
    req.message = msg
    req.scene = scene
    
    promise.resolve(api.sendReq(req))
  }

  companion object {
    /**
     * Shared by all module instances so that the static handleIntent can reach each one.
     */
    var modules: ArrayList<CustomWechatModule> = ArrayList<CustomWechatModule>()
    fun handleIntent(intent: Intent?) {
      for (module in modules) {
        // Each module handles the same intent with itself as the handler. With two live modules,
        // onResp runs twice and each one emits its own event.
        module.api.handleIntent(intent, module)
      }
    }
  }
}
