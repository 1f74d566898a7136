// Stand-in for React Native: see README.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate delegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  public ReactActivityDelegate getReactActivityDelegate() {
    return delegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The delegate exists only from onCreate on; React Native's ReactActivity creates it in its
    // constructor.
    delegate = createReactActivityDelegate();
    delegate.getReactApplicationContext().setCurrentActivity(this);
  }

  @Override
  protected void onDestroy() {
    if (delegate.getReactApplicationContext().getCurrentActivity() == this) {
      delegate.getReactApplicationContext().setCurrentActivity(null);
    }
    super.onDestroy();
  }
}
