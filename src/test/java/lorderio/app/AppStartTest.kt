package lorderio.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.facebook.react.ReactApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("lorderio://open?$query"))

  @Test
  fun startRegistersTheModulesWithTheActivityAsCurrent() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val reactContext = (activity.application as ReactApplication).reactNativeHost.reactApplicationContext
    assertTrue(activity.application is MainApplication)
    assertEquals("LordeRio", activity.reactActivityDelegate.mainComponentName)
    assertSame(activity, reactContext.currentActivity)
    for ((name, type) in mapOf(
        "AlipayModule" to AlipayModule::class.java,
        "BuildConfigModule" to BuildConfigModule::class.java,
        "CustomWeChatModule" to CustomWechatModule::class.java,
        "KeyboardModule" to KeyboardModule::class.java,
        "SharedPreferencesModule" to SharedPreferencesModule::class.java)) {
      assertTrue(name, type.isInstance(reactContext.getNativeModule(name)))
    }
  }

  @Test
  fun launchLinkStoresBothParametersAndANewIntentRemovesAMissingOne() {
    val controller = Robolectric.buildActivity(MainActivity::class.java, link("talDeviceSn=SN1&talId=42")).setup()
    val preferences = controller.get().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
    assertEquals("SN1", preferences.getString("talDeviceSn", null))
    assertEquals("42", preferences.getString("talId", null))

    controller.newIntent(link("talDeviceSn=SN2"))
    assertEquals("SN2", preferences.getString("talDeviceSn", null))
    assertNull(preferences.getString("talId", null))
  }
}
