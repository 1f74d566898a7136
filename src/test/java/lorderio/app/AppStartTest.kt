/*
 * Shared test helpers plus startup checks: launchApp runs MainActivity through setup, reactContext
 * reaches the context held by the application's host, module fetches a module by its JS name and
 * casts it, and call passes a fresh Promise to a module method and returns it. The tests check
 * module registration and that deep-link query parameters reach the MyAppPreferences store.
 */
package lorderio.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("lorderio://open?$query"))

/** Launches MainActivity as Android does, through MainApplication. */
fun launchApp(intent: Intent? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

val ActivityController<MainActivity>.reactContext
  get() = (get().application as ReactApplication).reactNativeHost.reactApplicationContext

/** The module that JS finds by its name. */
inline fun <reified T> ActivityController<MainActivity>.module(name: String) = reactContext.getNativeModule(name) as T

/**
 * The outcome is read only once method returns, so this fits methods that settle synchronously;
 * ModulesTest.settled waits for those that settle later.
 */
fun call(method: (Promise) -> Unit) = Promise().also(method)

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun startRegistersTheModulesWithTheActivityAsCurrent() {
    val app = launchApp()
    assertEquals("LordeRio", app.get().reactActivityDelegate.mainComponentName)
    assertSame(app.get(), app.reactContext.currentActivity)
    for ((name, type) in mapOf(
        "AlipayModule" to AlipayModule::class.java,
        "BuildConfigModule" to BuildConfigModule::class.java,
        "CustomWeChatModule" to CustomWechatModule::class.java,
        "KeyboardModule" to KeyboardModule::class.java,
        "SharedPreferencesModule" to SharedPreferencesModule::class.java)) {
      assertTrue(name, type.isInstance(app.reactContext.getNativeModule(name)))
    }
  }

  @Test
  fun launchLinkStoresBothParametersAndANewIntentRemovesAMissingOne() {
    val app = launchApp(link("talDeviceSn=SN1&talId=42"))
    val preferences = app.get().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
    assertEquals("SN1", preferences.getString("talDeviceSn", null))
    assertEquals("42", preferences.getString("talId", null))

    // The second link lacks talId, so the stored talId is removed rather than kept from the launch
    // link.
    app.newIntent(link("talDeviceSn=SN2"))
    assertEquals("SN2", preferences.getString("talDeviceSn", null))
    assertNull(preferences.getString("talId", null))
  }
}
