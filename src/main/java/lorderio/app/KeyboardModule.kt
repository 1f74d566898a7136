/*
 * Reports to JavaScript whether an external keyboard is attached, either on request through a
 * promise or as keyboardConnectionChanged events. Events arrive only between startListening and
 * stopListening. While the listener is registered, every device add, remove or change triggers a
 * fresh scan of all input devices. The event carries the scan's overall boolean, not the changed
 * device's state. The scan stops at the first device that is external and reports the keyboard
 * source.
 */
package lorderio.app

import android.content.Context
import android.hardware.input.InputManager
import android.view.InputDevice
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class KeyboardModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), InputManager.InputDeviceListener {
    private val inputManager = reactContext.getSystemService(Context.INPUT_SERVICE) as InputManager

    override fun getName(): String {
        return "KeyboardModule"
    }

    @ReactMethod
    fun startListening() {
        // A null handler delivers the callbacks on the looper of the thread that calls this
        // method.
        inputManager.registerInputDeviceListener(this, null)
    }

    @ReactMethod
    fun stopListening() {
        inputManager.unregisterInputDeviceListener(this)
    }

    @ReactMethod
    fun isExternalKeyboardConnected(promise: Promise) {
        promise.resolve(checkForExternalKeyboard())
    }

    private fun checkForExternalKeyboard(): Boolean {
        val deviceIds = InputDevice.getDeviceIds()
        for (id in deviceIds) {
            val device = InputDevice.getDevice(id)
            val sources = device?.sources

            // The masked value must equal SOURCE_KEYBOARD itself, so every bit of that constant
            // must be present. isExternal leaves built-in keyboards out.
            if (device != null && sources != null && device.isExternal && (sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
                return true
            }
        }
        return false
    }

    private fun sendEvent(eventName: String, params: WritableMap) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    override fun onInputDeviceAdded(deviceId: Int) {
        updateKeyboardStatus()
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        updateKeyboardStatus()
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        updateKeyboardStatus()
    }

    /**
     * A rescan runs on every device event, so JavaScript is notified even when the answer did not
     * change. For example, adding a mouse still sends an event with isConnected unchanged.
     */
    private fun updateKeyboardStatus() {
        val isConnected = checkForExternalKeyboard()
        val params = Arguments.createMap().apply {
            putBoolean("isConnected", isConnected)
        }
        sendEvent("keyboardConnectionChanged", params)
    }
}
