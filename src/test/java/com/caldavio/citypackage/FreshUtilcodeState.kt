package com.caldavio.citypackage

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * All tests share one JVM, where utilcodex's statics (its Application, its count of started
 * activities) would outlive each test's App. Clearing them before each App is made gives every test
 * a fresh process's state: utilcodex then tracks the new App ahead of the App's own lifecycle
 * callbacks, as its start-up provider arranges on a device.
 */
class FreshUtilcodeState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val app = Class.forName("com.blankj.utilcode.util.Utils").declared("sApp")
        if (app.get(null) == null) return
        app.set(null, null)
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val impl = lifecycle.declared("INSTANCE").get(null)
        lifecycle.declared("mForegroundCount").setInt(impl, 0)
        lifecycle.declared("mConfigCount").setInt(impl, 0)
        lifecycle.declared("mIsBackground").setBoolean(impl, false)
        (lifecycle.declared("mActivityList").get(impl) as MutableList<*>).clear()
    }

    private fun Class<*>.declared(name: String) = getDeclaredField(name).apply { isAccessible = true }
}
