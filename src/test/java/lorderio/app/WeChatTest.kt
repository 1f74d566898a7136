/*
 * Robolectric tests of the WeChat module. A request counts as sent when an activity in WeChat's
 * package is started, and WeChat's answer is played back by creating WXEntryActivity with the
 * answer's fields as extras. heard keeps the latest data emitted for each event name.
 */
package lorderio.app

import android.content.Intent
import android.content.pm.PackageInfo
import com.facebook.react.bridge.WritableNativeMap
import com.tencent.mm.opensdk.constants.ConstantsAPI
import lorderio.app.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatTest {
  /**
   * JUnit builds a new instance for each test, so every test gets its own launched app and
   * listener.
   */
  private val app = launchApp()
  private val weChat = app.module<CustomWechatModule>("CustomWeChatModule")
  private val heard = HashMap<String, Any?>().also { heard -> app.reactContext.addJSListener { event, data -> heard[event] = data } }

  /**
   * Installing a package named com.tencent.mm is all it takes for the module to report WeChat as
   * installed.
   */
  private fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
      .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

  private fun sentToWeChat() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
      .also { assertEquals("com.tencent.mm", it.`package`) }.extras!!

  /**
   * Extras are matched to response fields by name, so a pay answer drops code and state, and JS
   * sees only errCode and errStr.
   */
  private fun answer(type: Int, errCode: Int, errStr: String) = Robolectric.buildActivity(WXEntryActivity::class.java,
      Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("errStr", errStr)
          .putExtra("code", "C1").putExtra("state", "S1")).create().get()

  @Test
  fun weChatIsInstalledOnlyWithItsPackage() {
    assertEquals(false, call { weChat.isWeChatInstalled(it) }.value)
    installWeChat()
    assertEquals(true, call { weChat.isWeChatInstalled(it) }.value)
  }

  @Test
  fun loginRequestReachesWeChatAndItsAnswerReachesJs() {
    // Without WeChat installed, the request is not sent and the Promise resolves false rather than
    // rejecting.
    assertEquals(false, call { weChat.sendAuthRequest("snsapi_userinfo", "S1", it) }.value)
    installWeChat()
    assertEquals(true, call { weChat.sendAuthRequest("snsapi_userinfo", "S1", it) }.value)
    val request = sentToWeChat()
    assertEquals(listOf("snsapi_userinfo", "S1"), listOf(request.getString("scope"), request.getString("state")))

    val entry = answer(ConstantsAPI.COMMAND_SENDAUTH, 0, "ok")
    assertEquals(mapOf("code" to "C1", "state" to "S1", "errCode" to 0, "errStr" to "ok"), heard["WeChatLoginResponse"])
    assertTrue(entry.isFinishing)
  }

  @Test
  fun payRequestCarriesItsFieldsAMissingOneEmptyAndItsAnswerReachesJs() {
    installWeChat()
    val order = WritableNativeMap()
    for (key in listOf("appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp")) order.putString(key, "$key-1")
    assertEquals(true, call { weChat.pay(order, it) }.value)
    val request = sentToWeChat()
    order.forEach { (key, value) -> assertEquals(value, request.getString(key)) }
    // The order map has no sign, so the request carries an empty sign rather than none.
    assertEquals("", request.getString("sign"))

    answer(ConstantsAPI.COMMAND_PAY_BY_WX, -2, "cancelled")
    assertEquals(mapOf("errCode" to -2, "errStr" to "cancelled"), heard["WeChatPayResponse"])
  }

  @Test
  fun shareSendsTheTextAsMessageAndDescriptionToTheScene() {
    installWeChat()
    assertEquals(true, call { weChat.share("hello", 1, it) }.value)
    val request = sentToWeChat()
    // The same text goes out as both the text object's text and the message description, to scene
    // 1.
    assertEquals(listOf("hello", "hello", 1), listOf(request.getString("text"), request.getString("description"), request.getInt("scene")))
  }
}
