package lorderio.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

  /**
   * Each handled intent replaces both stored values. A missing parameter, or an intent with no
   * data, clears that key.
   */
  private fun handleIntent(intent: Intent?) {
    val talDeviceSn = intent?.data?.getQueryParameter("talDeviceSn")
    val talId = intent?.data?.getQueryParameter("talId")
    
    // This is the same file that SharedPreferencesModule reads, which is how JS gets these values.
    val sharedPreferences = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    
    if (talDeviceSn != null) {
      editor.putString("talDeviceSn", talDeviceSn)
    } else {
      editor.remove("talDeviceSn")
    }
    
    if (talId != null) {
      editor.putString("talId", talId)
    } else {
      editor.remove("talId")
    }
    
    // apply updates the in-memory values at once and writes to disk asynchronously.
    editor.apply()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The values are stored before super.onCreate, so they exist before React starts.
    handleIntent(intent)
    super.onCreate(savedInstanceState)
  }

  override fun onNewIntent(intent: Intent?) {
    handleIntent(intent)
    super.onNewIntent(intent)
  }
  /**
   * Returns the name of the main component registered from JavaScript. This is
   * used to schedule rendering of the component.
   */
  override fun getMainComponentName(): String = "LordeRio"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)
}
