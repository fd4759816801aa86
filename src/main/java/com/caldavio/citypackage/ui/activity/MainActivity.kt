/*
 * Hosts the tab fragments in fl_container and switches between them from the two tab buttons or
 * from IndexBean events. initData registers with EventBus, wires the tab clicks and opens tab 0,
 * and onDestroy unregisters. selectTab hides all attached fragments. It then adds or shows the one
 * tagged "tab" plus the index, commits at once and marks the matching tab button selected.
 */
package com.caldavio.citypackage.ui.activity

import com.caldavio.citypackage.R
import com.caldavio.citypackage.model.bean.IndexBean
import com.caldavio.citypackage.ui.fragment.HomeFragment
import com.caldavio.citypackage.ui.fragment.YinghongbaoFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Two tabs: 0 HomeFragment (聊天群), 1 YinghongbaoFragment (赢红包). An IndexBean on EventBus selects
 * a tab.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun initData() {
        EventBus.getDefault().register(this)
        binding?.run {
            tvTabHome.setOnClickListener { selectTab(0) }
            tvTabYinghongbao.setOnClickListener { selectTab(1) }
        }
        selectTab(0)
    }

    /**
     * Each tab's fragment is added once and then only shown or hidden, so it keeps its state.
     */
    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every fragment first means only the chosen tab is visible after the transaction.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag("tab$index")
        if (fragment == null) {
            transaction.add(R.id.fl_container, if (index == 0) HomeFragment() else YinghongbaoFragment(), "tab$index")
        } else {
            transaction.show(fragment)
        }
        // Commits immediately, so the tag lookup on the next switch sees the added fragment, and
        // does not throw if instance state was already saved.
        transaction.commitNowAllowingStateLoss()
        binding?.run {
            tvTabHome.isSelected = index == 0
            tvTabYinghongbao.isSelected = index == 1
        }
    }

    /**
     * MAIN delivers the event on the main thread, where fragment transactions and view updates
     * belong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexEvent(bean: IndexBean) {
        selectTab(bean.index)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
