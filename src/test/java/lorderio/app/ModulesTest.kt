/*
 * Robolectric tests of the native modules as JS calls them, through the activity that launchApp
 * starts. Keyboard tests add fake devices to the shadow InputManager and make the framework
 * announce them through report. Alipay tests set PayTask's static answer and wait with settled,
 * because pay settles its Promise later, on the main thread.
 */
package lorderio.app

import android.hardware.input.InputManager
import android.os.Looper
import android.view.InputDevice
import com.alipay.sdk.app.PayTask
import com.facebook.react.bridge.Promise
import java.util.function.Function
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
  private val inputManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager::class.java))

  private fun addKeyboard(id: Int, external: Boolean) = inputManager.addInputDevice(
      InputDevice.Builder().setId(id).setExternal(external).setSources(InputDevice.SOURCE_KEYBOARD).build())

  /** Android reports a device change to the registered listeners. */
  private fun report(message: String, id: Int) {
    // The message constant and dispatch method are hidden framework members found by name, so an
    // SDK without InputManagerGlobal makes this throw ClassNotFoundException.
    val global = Class.forName("android.hardware.input.InputManagerGlobal")
    val what = Class.forName("android.hardware.input.InputManagerGlobal\$InputDeviceListenerDelegate")
        .getDeclaredField(message).apply { isAccessible = true }.getInt(null)
    global.getDeclaredMethod("sendMessageToInputDeviceListenersLocked", Int::class.java, Int::class.java)
        .apply { isAccessible = true }.invoke(global.getMethod("getInstance").invoke(null), what, id)
    // Listeners get the message through the main looper, which must be idled before checking the
    // emitted events.
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** Waits for the pay thread, letting the main looper run what it posts. */
  private fun settled(promise: Promise): Promise {
    // Stops once value or code is set, or after 5000 ms; a Promise resolved with null still looks
    // pending and waits the full time.
    val deadline = System.currentTimeMillis() + 5000
    while (promise.value == null && promise.code == null && System.currentTimeMillis() < deadline) {
      Thread.sleep(5)
      shadowOf(Looper.getMainLooper()).idle()
    }
    return promise
  }

  @Test
  fun storedValueResolvesAndAnAbsentKeyRejectsNotFound() {
    val preferences = launchApp(link("talDeviceSn=SN1")).module<SharedPreferencesModule>("SharedPreferencesModule")
    assertEquals("SN1", call { preferences.getValue("talDeviceSn", it) }.value)
    // The launch link carried only talDeviceSn, so talId is absent and the Promise is rejected
    // rather than resolved with null.
    assertEquals("NOT_FOUND", call { preferences.getValue("talId", it) }.code)
  }

  @Test
  fun flavorIsXiaomi() {
    assertEquals("xiaomi", launchApp().module<BuildConfigModule>("BuildConfigModule").getFlavorName())
  }

  @Test
  fun onlyAnExternalKeyboardCounts() {
    val keyboard = launchApp().module<KeyboardModule>("KeyboardModule")
    assertEquals(false, call { keyboard.isExternalKeyboardConnected(it) }.value)
    addKeyboard(7, external = false)
    assertEquals(false, call { keyboard.isExternalKeyboardConnected(it) }.value)
    addKeyboard(8, external = true)
    assertEquals(true, call { keyboard.isExternalKeyboardConnected(it) }.value)
  }

  @Test
  fun keyboardWatchEmitsUntilStopped() {
    val app = launchApp()
    val heard = mutableListOf<Any?>()
    // Records the isConnected value of each keyboardConnectionChanged event, in order.
    app.reactContext.addJSListener { event, data -> if (event == "keyboardConnectionChanged") heard.add((data as Map<*, *>)["isConnected"]) }
    val keyboard = app.module<KeyboardModule>("KeyboardModule")
    keyboard.startListening()
    addKeyboard(8, external = true)
    report("MSG_DEVICE_ADDED", 8)
    inputManager.removeInputDevice(8)
    report("MSG_DEVICE_REMOVED", 8)
    keyboard.stopListening()
    addKeyboard(9, external = true)
    report("MSG_DEVICE_ADDED", 9)
    // Device 8 is heard being added and then removed; device 9 arrives after stopListening and
    // adds nothing, leaving exactly true then false.
    assertEquals(listOf(true, false), heard)
  }

  @Test
  fun alipayPayResolvesEveryResultKeyAsAStringOnTheMainThread() {
    // answer is static, so each pay test sets its own before calling pay.
    PayTask.answer = Function { mapOf("resultStatus" to "9000", "result" to it) }
    var onMainThread = false
    val promise = object : Promise() {
      override fun resolve(value: Any?) {
        onMainThread = Looper.getMainLooper().isCurrentThread
        super.resolve(value)
      }
    }
    launchApp().module<AlipayModule>("AlipayModule").pay("order=1", promise)
    // This answer has no memo key, so the resolved map holds just these two string values.
    assertEquals(mapOf("resultStatus" to "9000", "result" to "order=1"), settled(promise).value)
    assertTrue(onMainThread)
  }

  @Test
  fun alipayPayRejectsWithoutActivityOrWhenThePayCallThrows() {
    PayTask.answer = Function { throw IllegalStateException("pay failed") }
    val app = launchApp()
    val alipay = app.module<AlipayModule>("AlipayModule")
    assertEquals("E_PAY_ERROR", settled(call { alipay.pay("order=1", it) }).code)
    // Destroying the activity clears the current activity, so this pay rejects at once, with no
    // wait.
    app.pause().stop().destroy()
    assertEquals("E_ACTIVITY_DOES_NOT_EXIST", call { alipay.pay("order=1", it) }.code)
  }
}
