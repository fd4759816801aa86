package com.caldavio.citypackage.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.caldavio.citypackage.R
import com.caldavio.citypackage.databinding.LayoutCommonTitleBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(this, inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    open fun initData() {
    }

    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { observer(it) }
    }

    /**
     * Ends the refresh and load-more animations of the SmartRefreshLayout with id srl, if the page has one.
     */
    fun finishRefreshAndLoadMore() {
        binding?.root?.findViewById<SmartRefreshLayout>(R.id.srl)?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    fun initCommonTitle(header: LayoutCommonTitleBinding, title: String) = initCommonTitle(header, title, false)

    fun initCommonTitle(header: LayoutCommonTitleBinding, title: String, isDark: Boolean) {
        header.initCommonTitle(title, isDark)
    }

    /**
     * Sets the title and makes the back button close the page. isDark gives a light bar with dark
     * title and arrow instead of the red one.
     */
    @JvmName("initCommonTitleOf")
    fun LayoutCommonTitleBinding.initCommonTitle(title: String, isDark: Boolean = false) {
        tvCommonTitle.text = title
        ivCommonBack.setOnClickListener { activity?.finish() }
        if (isDark) {
            root.setBackgroundColor(Color.WHITE)
            tvCommonTitle.setTextColor(Color.BLACK)
            ivCommonBack.setColorFilter(Color.BLACK)
        }
    }
}
