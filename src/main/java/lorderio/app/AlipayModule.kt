/*
 * Exposes a promise-based pay call to JavaScript that hands an order string to the Alipay SDK's
 * PayTask and returns the SDK's result map. It rejects at once when there is no current Activity.
 * Otherwise the blocking payment runs on a worker thread, and the promise is settled on the main
 * looper: it resolves with every result entry copied as a string, or rejects with E_PAY_ERROR if
 * the SDK throws.
 */
package lorderio.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.util.concurrent.Executors

class AlipayModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  init {
    reactContext.addActivityEventListener(ActivityEventListenerImpl())
    // Selects the SDK's production environment once, when the module is built, before any pay call
    // can reach PayTask.
    EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE)
  }

  override fun getName(): String {
    return "AlipayModule"
  }



  @ReactMethod
  fun pay(orderInfo: String, promise: Promise) {
    val activity = currentActivity
    if (activity == null) {
      promise.reject("E_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist")
      return
    }
    
    // payV2 blocks until the payment flow ends, so it runs off the bridge thread. Each call
    // creates its own single-thread executor, shut down once its task ends.
    val executor = Executors.newSingleThreadExecutor()
    executor.execute {
      try {
        val alipay = PayTask(activity)
        // The true flag asks the SDK to show its loading indicator, and the call returns only
        // after the user finishes or leaves the payment flow.
        val result = alipay.payV2(orderInfo, true)
        
        val resolution = Arguments.createMap()
        result.forEach { (key, value) -> resolution.putString(key, value) }
        
        Handler(Looper.getMainLooper()).post {
          promise.resolve(resolution)
        }
      } catch (e: Exception) {
        Handler(Looper.getMainLooper()).post {
          promise.reject("E_PAY_ERROR", e)
        }
      }
    }
    // shutdown() only stops new submissions, so the task already queued still runs to the end
    // before the thread exits.
    executor.shutdown()
  }


  private inner class ActivityEventListenerImpl : ActivityEventListener {
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onNewIntent(intent: Intent?) {
    }
  }


  private fun isAppInstalled(context: Context, packageName: String): Boolean {
    return try {
      context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
  }
}
