/*
 * Shows a refreshable list of recommended apps built from chat items, along with the user's
 * balance and a banner ad. initData wires up the views and observes mineViewModel.datas, then
 * loads the banner and makes the first fetch. Later fetches come from pull-to-refresh. Each
 * onResume calls center(), whose result reaches the balance text through that observer. Tapping a
 * task row parses that row's JSON content again and starts an APK download from the URL it holds.
 */
package com.caldavio.citypackage.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.caldavio.citypackage.App
import com.caldavio.citypackage.AppNavigator
import com.caldavio.citypackage.R
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.databinding.FragmentRecommendBinding
import com.caldavio.citypackage.model.bean.ChatContentBean
import com.caldavio.citypackage.model.bean.ChatItemBean
import com.caldavio.citypackage.utils.GsonUtil
import com.caldavio.citypackage.utils.loadUriImgInFragment
import com.caldavio.citypackage.utils.setPaddingSmart
import com.caldavio.citypackage.viewmodel.HomeViewModel
import com.caldavio.citypackage.viewmodel.MineViewModel
import com.caldavio.common.utils.logTest
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecommendFragment :
    Hilt_RecommendFragment(), OnRefreshListener, OnItemChildClickListener,
    View.OnClickListener {

    val mineViewModel by viewModels<MineViewModel>()
    val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Backing store shared with the adapter: fetchData replaces its contents, and onItemChildClick
     * indexes it by adapter position. Any change to it must be followed by an adapter notification
     * so positions stay aligned.
     */
    val list by lazy { mutableListOf<ChatItemBean>() }
    val adapter: BaseQuickAdapter<ChatItemBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<ChatItemBean, BaseViewHolder>(
            R.layout.item_chat_recommend,
            list
        ) {
            override fun convert(holder: BaseViewHolder, item: ChatItemBean) {
                val ivHead = holder.getView<ImageView>(R.id.iv_header)
                item.userHead?.let {
                    ivHead.loadUriImgInFragment(
                        this@RecommendFragment,
                        it
                    )
                }
                holder.setText(R.id.tv_username, item.userName)
                // chatContent is a JSON string that is parsed again on every bind. The logo, image
                // and title all come from the parsed ChatContentBean, not from fields of the item
                // itself.
                val bean = GsonUtil.parseJsonToBean(item.chatContent, ChatContentBean::class.java)
                val ivTask = holder.getView<ImageView>(R.id.iv_task)
                val ivImg = holder.getView<ImageView>(R.id.iv_image)
                ivTask.loadUriImgInFragment(this@RecommendFragment, bean.logo)
                ivImg.loadUriImgInFragment(this@RecommendFragment, bean.image)
                holder.setText(R.id.tv_task_name, bean.title)
            }
        }
    }

    private fun fetchData() {
        lifecycleScope.launch {
            logTest("get talks")
            val entity = homeViewModel.getTalks(4, 0)
            // Runs before the success check, so the refresh indicator stops even when the request
            // fails.
            finishRefreshAndLoadMore()
            if (entity.isSuccess) {
                val data = entity.data
                // If the request fails or returns null data, the previous list is left as it was
                // rather than cleared.
                if (data != null) {
                    list.clear()
                    list.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The result is not read here; it arrives through the mineViewModel.datas observer set up in
     * initData.
     */
    private fun getAmount() {
        lifecycleScope.launch {
            mineViewModel.center()
        }
    }

    override fun initData() {
        super.initData()
        binding?.let { binding ->
            binding.clRoot.setPaddingSmart()
            binding.tvCommonTitle.text = getString(R.string.recommend_application)
            binding.srl.apply {
                // Only pull-to-refresh is enabled, and it reloads the whole list through
                // onRefresh.
                setEnableLoadMore(false)
                setOnRefreshListener(this@RecommendFragment)
            }
            binding.rvList.adapter = adapter
            // Only taps on cl_task reach onItemChildClick; other views in a row are not
            // registered.
            adapter.addChildClickViewIds(R.id.cl_task)
            adapter.setOnItemChildClickListener(this)
            binding.ivWithdraw.setOnClickListener(this)
            binding.ivCommonBack.setOnClickListener(this)
            binding.ivSend.setOnClickListener(this)
            observe(mineViewModel.datas) {
                it?.let { res ->
                    binding.tvWithdraw.text =
                        String.format(
                            "%.2f",
                            res.userAmount / 10000.0
                        )
                }
            }
            // Delays the banner load until the fragment is resumed, so requireActivity() is called
            // while the fragment is attached.
            lifecycleScope.launchWhenResumed {
                AdManager.loadBannerAd(
                    AdPositonType.AD_BANNER,
                    requireActivity(),
                    binding.flContainerBanner
                )
            }
            fetchData()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_common_back -> {
                activity?.finish()
            }
            R.id.iv_withdraw -> {
                AppNavigator.navigation(activity, PageType.Withdraw.redirectUrl)
            }
            R.id.iv_send -> {
                // Shows a short toast instead of sending anything.
                ToastUtils.showShort("领取70个红包解锁发送消息")
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Parses the tapped row's JSON again to get the title and download URL.
        val bean =
            GsonUtil.parseJsonToBean(list[position].chatContent, ChatContentBean::class.java)
        when (view.id) {
            R.id.cl_task -> {
                // The APK file name is built from the title, with path separators made safe by
                // apkFileName.
                DownloadManager.getInstance(App.instance).setApkName(apkFileName("${bean.title}.apk"))
                    .setApkUrl(bean.url).setSmallIcon(R.mipmap.icon_app).download()
            }
        }
    }

    /**
     * Replaces forward and back slashes with underscores so the title cannot form subdirectories,
     * for example "a/b.apk" becomes "a_b.apk".
     */
    private fun apkFileName(name: String): String {
        return name.replace('/', '_').replace('\\', '_')
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance on every resume, so it updates after returning from another screen.
        getAmount()
    }

}
