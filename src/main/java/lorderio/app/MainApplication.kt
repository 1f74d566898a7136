/*
 * Hands React Native one host whose single package builds the app's five native modules against
 * the context it is given. The application returns that same host on every call.
 */
package lorderio.app

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class MainApplication : Application(), ReactApplication {

  /**
   * The app's own package: it creates the native modules that JS finds by their names.
   */
  private val appPackage = object : ReactPackage {
    // Each module is found in JS under its own getName, and the startup test expects
    // CustomWechatModule under CustomWeChatModule.
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(
            AlipayModule(reactContext),
            BuildConfigModule(reactContext),
            CustomWechatModule(reactContext),
            KeyboardModule(reactContext),
            SharedPreferencesModule(reactContext))
  }

  private val host = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(appPackage)
  }

  override fun getReactNativeHost(): ReactNativeHost = host
}
