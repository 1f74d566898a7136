/*
 * Hands each launch intent from the WeChat SDK to CustomWechatModule, then finishes at once
 * without showing any UI.
 */
package lorderio.app.wxapi

import android.app.Activity
import android.os.Bundle
import lorderio.app.CustomWechatModule

/**
 * 微信回调入口Activity
 * 微信SDK会通过这个Activity返回结果
 */
class WXEntryActivity : Activity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires the superclass onCreate call before other work.
        super.onCreate(savedInstanceState)
        
        // 将Intent传递给微信模块处理
        CustomWechatModule.handleIntent(intent)
        
        // 关闭当前Activity，不显示UI
        finish()
    }
}
