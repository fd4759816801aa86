package com.caldavio.citypackage.ui.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.IAgentWebSettings
import com.caldavio.citypackage.App
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.databinding.FragmentWebPolicyBinding
import com.caldavio.common.utils.logTest
import com.caldavio.common.utils.logeTest

class WebDownloadFragment : BaseFragment<FragmentWebPolicyBinding>() {

    val TAG = "WebPolicyFragment"
    private var agentWeb: AgentWeb? = null
    private var url: String = ""

    fun getAgentWeb(): AgentWeb? {
        return agentWeb
    }

    /**
     * 是否由当前APP处理 返回true交给APP处理
     */
    private fun openUrlLoadingVer(webView: WebView, url: String): Boolean {
        logTest("url="+url)
        if (!TextUtils.isEmpty(url) && url.startsWith("jdq://app")) { //scheme

            val activity = activity
            if(activity!=null) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // With MATCH_DEFAULT_ONLY, resolveActivity returns null when no activity
                    // accepts the intent, and the link is then dropped instead of startActivity
                    // throwing.
                    val resolveInfo: ResolveInfo? = activity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (resolveInfo != null) {
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Failures from parsing or launching are only logged, and the method still
                    // returns true.
                    logeTest(e.message ?: "")
                }
            }

            return true
        } else if (!TextUtils.isEmpty(url) && !url.startsWith("http")) { // custom
            // Any other non-empty link without an http prefix, for example one starting with tel:,
            // is blocked by returning true without loading it.
            return true
        } else if(!TextUtils.isEmpty(url) && url.startsWith("http")){ //http
            // The .apk test looks at the end of the whole URL, so a link such as file.apk?v=2
            // fails it and falls through to be loaded as a page.
            if(url.endsWith(".apk")){ // app下载
                val configuration = UpdateConfiguration()
                    .setEnableLog(true)
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(true)
                // Every download is saved as temp.apk through the application instance, not the
                // activity; the configuration asks for a notification, a background toast and a
                // jump to the install page.
                DownloadManager.getInstance(App.instance)
                    .setApkName("temp.apk")
                    .setApkUrl(url)
                    .setSmallIcon(R.mipmap.icon_app)
                    .setConfiguration(configuration)
                    .download()

                return true
            }
        }

        // Empty URLs and http pages that are not .apk files reach this point. Below Android O the
        // method loads the URL itself and returns true; from O onward it returns false so the
        // WebView loads it normally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            webView.loadUrl(url)
        else return false
        return true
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

            if (activity is CommonActivity) {
                (activity as CommonActivity).setOnBackPressedListener {
                    // Web history is stepped back first, and the activity is finished only when
                    // back() returns false; a null agentWeb gives null and does nothing.
                    if (agentWeb?.back() == false) {
                        activity?.finish()
                    }
                }
            }

            // LayoutParams(-1, -1) makes the web view fill llContainerWeb in both directions.
            agentWeb = AgentWeb.with(this@WebDownloadFragment)
                .setAgentWebParent(llContainerWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebView(WebView(requireActivity()))
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                    }

                    // Starts from the base settings and then adjusts them; LOAD_NO_CACHE makes
                    // every load ignore cached responses.
                    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                        var settings = super.toSetting(webView)

                        settings.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
                        settings.webSettings.useWideViewPort = true //将图片调整到适合webview的大小
                        settings.webSettings.loadWithOverviewMode = true //缩放至屏幕的大小

                        return settings
                    }
                })
                .setWebViewClient(object : com.just.agentweb.WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                    }

                    // Only the WebResourceRequest overload is overridden, and the request URL is
                    // turned into a string for openUrlLoadingVer to decide on.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        return openUrlLoadingVer(view, request.url.toString())
                    }

                })
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    /**
     * Destroying the web view here releases it together with the fragment's view; the pause and
     * resume overrides below forward in the same way.
     */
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
