/*
 * Runs a claim screen whose stage lives in the screenState LiveData as one of LIJILINGQU, QUEREN,
 * DAKAI or LINGQUJIANGLI. initData wires the clicks, picks the first stage from the pending
 * install record in AppInstallManager, observes screenState so each stage shows its own layout,
 * and starts a polling loop. Clicks move the stage forward: the reward ad leads to QUEREN or
 * DAKAI, launching the stored app leads to LINGQUJIANGLI, and the last click calls
 * HomeViewModel.openRedpackage and shows RewardDialog. startItemBean is shared state, set each
 * time the stage becomes DAKAI and read by the later clicks.
 */
package com.caldavio.citypackage.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.R
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.AppInfoBean
import com.caldavio.citypackage.ad.AppInstallManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.databinding.ActivityJiHuoBinding
import com.caldavio.citypackage.ui.dialog.RewardDialog
import com.caldavio.citypackage.utils.CommonUtil
import com.caldavio.citypackage.utils.rewardClick
import com.caldavio.citypackage.utils.throttleClick
import com.caldavio.citypackage.viewmodel.HomeViewModel
import com.caldavio.common.utils.logTest
import com.caldavio.wifi.tracking.TrackingEnum
import com.caldavio.wifi.tracking.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class JiHuoActivity : Hilt_JiHuoActivity(), View.OnClickListener {

    val homeViewModel by viewModels<HomeViewModel>()

    val rewardDialog by lazy {
        RewardDialog()
    }

    private var isClickStartAct = false

    /**
     * Starts at LIJILINGQU. Writing a new value here is how every handler changes what is on
     * screen, because the observer in initData redraws on each change.
     */
    private val screenState by lazy {
        MutableLiveData(LIJILINGQU)
    }

    /**
     * Each of the four change methods toggles the same nine views so that exactly one of the four
     * action images is visible. This is the only stage that shows tvReject.
     */
    private fun changeToStartRewardVideoStatus() {
        binding?.run {
            tvReject.visibility = View.VISIBLE
            llTitleContainerState1.visibility = View.VISIBLE
            llTitleContainerState2.visibility = View.GONE
            llLingquShuoming1.visibility = View.VISIBLE
            llLingquShuoming2.visibility = View.GONE
            ivLijilingqu.visibility = View.VISIBLE
            ivQueren.visibility = View.GONE
            ivDakai.visibility = View.GONE
            ivLingqujiangli.visibility = View.GONE
        }
    }

    /**
     * This is the only stage that shows the second title and shuoming containers and hides the
     * first ones.
     */
    private fun changeToConfirmStatus() {
        binding?.run {
            tvReject.visibility = View.GONE
            llTitleContainerState1.visibility = View.GONE
            llTitleContainerState2.visibility = View.VISIBLE
            llLingquShuoming1.visibility = View.GONE
            llLingquShuoming2.visibility = View.VISIBLE
            ivLijilingqu.visibility = View.GONE
            ivQueren.visibility = View.VISIBLE
            ivDakai.visibility = View.GONE
            ivLingqujiangli.visibility = View.GONE
        }
    }

    /**
     * Same layout as the start stage, except that tvReject is hidden and ivDakai takes the place
     * of ivLijilingqu.
     */
    private fun changeToOpenStatus() {
        binding?.run {
            tvReject.visibility = View.GONE
            llTitleContainerState1.visibility = View.VISIBLE
            llTitleContainerState2.visibility = View.GONE
            llLingquShuoming1.visibility = View.VISIBLE
            llLingquShuoming2.visibility = View.GONE
            ivLijilingqu.visibility = View.GONE
            ivQueren.visibility = View.GONE
            ivDakai.visibility = View.VISIBLE
            ivLingqujiangli.visibility = View.GONE
        }
    }

    /**
     * Same layout as the DAKAI stage, except that ivLingqujiangli is the visible action image.
     */
    private fun changeToGetRewardStatus() {
        binding?.run {
            tvReject.visibility = View.GONE
            llTitleContainerState1.visibility = View.VISIBLE
            llTitleContainerState2.visibility = View.GONE
            llLingquShuoming1.visibility = View.VISIBLE
            llLingquShuoming2.visibility = View.GONE
            ivLijilingqu.visibility = View.GONE
            ivQueren.visibility = View.GONE
            ivDakai.visibility = View.GONE
            ivLingqujiangli.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the install record whose pkgName gets launched. It stays null until some path sets
     * DAKAI, so the ivDakai and failure branches do nothing while it is null.
     */
    var startItemBean: AppInfoBean? = null
    override fun initData() {
        ImmersionBar.with(this).transparentNavigationBar().init()
        binding?.run {
            tvReject.throttleClick(this@JiHuoActivity)
            // The ad button uses rewardClick and the other four use throttleClick. All five end up
            // in onClick.
            ivLijilingqu.rewardClick(this@JiHuoActivity)
            ivQueren.throttleClick(this@JiHuoActivity)
            ivDakai.throttleClick(this@JiHuoActivity)
            ivLingqujiangli.throttleClick(this@JiHuoActivity)

            tvGoldQty.text = "${InitManager.fallPackageGold}"

            // Start in the "open" state when an installed app with a package name is pending
            fun showStateForPendingInstall(){
                val fallBean = AppInstallManager.instance.getBeanItem()
                if(fallBean == null || fallBean.status == 0) {
                    screenState.value = LIJILINGQU
                    return
                } else if(fallBean.pkgName.isNullOrEmpty()) {
                    screenState.value = LIJILINGQU
                    return
                }
                screenState.value = DAKAI
                startItemBean = fallBean
            }
            // Runs before the observer is registered, so the observer's first delivery already
            // carries the chosen stage.
            showStateForPendingInstall()

            observe(screenState) {
                logTest("livedata it = $it")
                // A null value is skipped, and any value outside the four constants matches no
                // branch, so the layout stays as it was.
                it ?: return@observe
                when (it) {
                    LIJILINGQU -> {
                        changeToStartRewardVideoStatus()
                    }
                    QUEREN -> {
                        changeToConfirmStatus()
                    }
                    DAKAI -> {
                        changeToOpenStatus()
                    }
                    LINGQUJIANGLI -> {
                        changeToGetRewardStatus()
                    }
                }
            }

            // Waits two seconds, then checks once a second. The isActive checks end the loop when
            // lifecycleScope is cancelled at destroy.
            lifecycleScope.launch {
                delay(1000)
                if (!isActive) return@launch
                delay(1000)
                while (true){
                    // Only QUEREN is promoted. Once an install record with a nonzero status and a
                    // package name appears, the screen moves to DAKAI, the same outcome the ad
                    // callback would give.
                    if(screenState.value == QUEREN) {
                        val fallBean = AppInstallManager.instance.getBeanItem()
                        if(fallBean != null && fallBean.status != 0) {
                            if(!fallBean.pkgName.isNullOrEmpty()) {
                                screenState.value = DAKAI
                                startItemBean = fallBean
                            }
                        }
                    }
                    if (!isActive) return@launch
                    delay(1000)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reject -> {
                finish()
            }
            R.id.iv_lijilingqu -> {
                TrackingManager.upload(TrackingEnum.HongBaoYunReward)
                // Same checks as showStateForPendingInstall, but a missing or unready install leads to the
                // confirm state rather than back to the start state.
                AdManager.loadRewardAd(AdPositonType.AD_JILI_TIJIANGHONGBAO, this) {
                    val fallBean = AppInstallManager.instance.getBeanItem()
                    if(fallBean == null || fallBean.status == 0) {
                        screenState.value = QUEREN
                        return@loadRewardAd
                    } else if(fallBean.pkgName.isNullOrEmpty()) {
                        screenState.value = QUEREN
                        return@loadRewardAd
                    }
                    screenState.value = DAKAI
                    startItemBean = fallBean
                }
            }
            R.id.iv_queren -> {
                finish()
            }
            R.id.iv_dakai -> {
                startItemBean?.let {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launchable activity. In that case the screen closes and shows a
                    // toast.
                    val intent = packageManager.getLaunchIntentForPackage(it.pkgName)
                    if (intent == null) {
                        finish()
                        CommonUtil.showAttentionToast("打开的应用不存在,请确认是否已安装")
                        return@let
                    }
                    // The stage is set before the app is launched, so ivLingqujiangli is already
                    // showing when the user comes back.
                    screenState.value = LINGQUJIANGLI
                    startActivity(intent)
                }
            }
            R.id.iv_lingqujiangli -> {
                lifecycleScope.launch {
                    val binding = binding ?: return@launch
                    // The button stays disabled while openRedpackage suspends, so repeated taps
                    // cannot send overlapping requests. It is enabled again whatever the result.
                    binding.ivLingqujiangli.isEnabled = false
                    val entity = homeViewModel.openRedpackage(PARAM_OPEN_WALLET)
                    binding.ivLingqujiangli.isEnabled = true
                    if (entity.isSuccess) {
                        binding.cv.visibility = View.INVISIBLE
                        val bean = entity.data
                        bean?.let {
                            // The activity may have been destroyed during the request, so the
                            // dialog is shown only while the binding still exists. Closing the
                            // dialog finishes the activity.
                            if (this@JiHuoActivity.binding == null) return@let
                            rewardDialog.show(
                                supportFragmentManager,
                                "${bean.giveAmount}"
                            ) {
                                finish()
                            }
                        }
                    } else {
                        // On failure, the app is handed back to AppInstallManager.add and the
                        // screen closes. If startItemBean is null, the screen stays open with the
                        // button enabled again.
                        startItemBean?.let{
                            AppInstallManager.instance.add(
                                it.appName,
                                it.pkgName
                            )
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * States held by screenState; they must stay distinct because the observer dispatches on them.
     */
    companion object {
        const val DAKAI = 3
        const val QUEREN = 2
        const val LIJILINGQU = 1
        const val LINGQUJIANGLI = 4
        const val PARAM_OPEN_WALLET = "fallRedpackage"
    }

    /**
     * The body is empty and never calls super, so the back key does not close this screen. The
     * only ways out are tv_reject, iv_queren, the launch failure, the dialog, and the failure
     * branch.
     */
    override fun onBackPressed() {

    }
}
