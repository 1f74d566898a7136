/*
 * Gives JavaScript a blocking, synchronous getFlavorName call that returns a fixed string without
 * reading any build configuration.
 */
package lorderio.app

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class BuildConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return "BuildConfigModule"
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getFlavorName(): String {
    return "xiaomi"
  }
}
