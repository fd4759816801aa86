package com.caldavio.citypackage

import android.os.Looper
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.model.net.NetManager
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for all tests: started once on a free port, with NetManager pointed at it. */
object TestBackend {
    private val port: Int by lazy { BackendServer.start(0) }

    fun start(): Int {
        val url = "http://localhost:$port/"
        if (NetManager.baseUrl != url) NetManager.baseUrl = url
        return port
    }

    /**
     * Runs the main looper until the condition holds, so work waiting on the server can finish. While a view
     * animates, each run moves the clock on by a frame, so wait for a state that timed work can't pass.
     */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
