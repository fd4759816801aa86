/*
 * Shows a web page in an AgentWeb view inside this fragment, taking the title and URL from the
 * fragment arguments. initData sets up the status bar, clears AgentWeb's disk cache, wires the
 * header back arrow and the host activity's back press, then builds the web view and loads the
 * URL. The pause, resume and destroy-view overrides forward to AgentWeb's lifecycle so the page
 * follows the fragment.
 */
package com.caldavio.citypackage.ui.fragment

import android.webkit.WebView
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.databinding.FragmentWebAdBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebAdFragment : BaseFragment<FragmentWebAdBinding>() {

    /**
     * Null until initData builds it; the back listener and lifecycle overrides use safe calls, so
     * they do nothing before then.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Empty when key_string_web_url is missing, and it is still passed to go in that case.
     */
    private var url: String = ""

    fun getAgentWeb(): AgentWeb? {
        return agentWeb
    }

    override fun initData() {
        super.initData()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.keyboardEnable(true)
        immersionBar.init()

        AgentWebConfig.clearDiskCache(this.context)

        var title = arguments?.getString("key_string_web_title") ?: ""
        url = arguments?.getString("key_string_web_url") ?: ""

        binding?.run {
            initCommonTitle(includeHeader, title)
            includeHeader.ivCommonBack.setOnClickListener {
                activity?.finish()
            }

            // Only a CommonActivity host gets the listener; other hosts keep their default back
            // handling.
            if (activity is CommonActivity) {
                (activity as CommonActivity).setOnBackPressedListener {
                    // A back press first steps back in the web history and finishes the activity
                    // only when back() returns false; if agentWeb is still null, the result is
                    // null, not false, so nothing happens.
                    if (agentWeb?.back() == false) {
                        activity?.finish()
                    }
                }
            }

            // LayoutParams(-1, -1) is MATCH_PARENT in both directions, so the web view fills
            // llContainerWeb.
            agentWeb = AgentWeb.with(this@WebAdFragment)
                .setAgentWebParent(llContainerWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(WebView(requireActivity()))
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    override fun onDestroyView() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
