/*
 * Lets JavaScript read string values from the MyAppPreferences store, which MainActivity fills
 * from the launch link parameters talDeviceSn and talId.
 */
package lorderio.app

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class SharedPreferencesModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val sharedPreferences = reactContext.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)

    override fun getName(): String {
        return "SharedPreferencesModule"
    }

    @ReactMethod
    fun getValue(key: String, promise: Promise) {
        // A missing key comes back as null and is turned into a NOT_FOUND rejection instead of
        // resolving with null.
        val value = sharedPreferences.getString(key, null)
        if (value != null) {
            promise.resolve(value)
        } else {
            promise.reject("NOT_FOUND", "Value for key '$key' not found")
        }
    }
}
