/*
 * Turns a redirect string and an optional type into a screen launch from a given activity. Most
 * targets are fragments hosted by CommonActivity, which receives the fragment class under
 * KEY_CLASS and its arguments under KEY_BUNDLE_FRAG. Main, Share and Login open their own
 * activities directly. The redirect is compared against the PageType routes first, and only when
 * none matches is the type checked for a web page.
 */
package com.caldavio.citypackage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_BUNDLE_FRAG
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.ui.activity.LoginActivity
import com.caldavio.citypackage.ui.activity.MainActivity
import com.caldavio.citypackage.ui.activity.ShareActivity
import com.caldavio.citypackage.ui.fragment.AnswerTaskFragment
import com.caldavio.citypackage.ui.fragment.AnswerTaskSuccessFragment
import com.caldavio.citypackage.ui.fragment.ChatFragment
import com.caldavio.citypackage.ui.fragment.ClockInFragment
import com.caldavio.citypackage.ui.fragment.CustomerServiceFragment
import com.caldavio.citypackage.ui.fragment.InviteFriendsFragment
import com.caldavio.citypackage.ui.fragment.MobileBindFragment
import com.caldavio.citypackage.ui.fragment.RedpackageFragment
import com.caldavio.citypackage.ui.fragment.SettingFragment
import com.caldavio.citypackage.ui.fragment.SystemFragment
import com.caldavio.citypackage.ui.fragment.UserFeedbackFragment
import com.caldavio.citypackage.ui.fragment.WebDownloadFragment
import com.caldavio.citypackage.ui.fragment.WithdrawFragment
import com.caldavio.citypackage.ui.fragment.WithdrawHistoryFragment

/**
 * Description   : App跳转逻辑
 */
object AppNavigator {


    /**
     * Compares redirectUrl with each PageType route in turn and starts the first match. When
     * nothing matches and type is not PageType.Href.type, it does nothing and reports no error.
     * The default bundle is a new Bundle on every call, so calls that omit it never share state.
     */
    fun navigation(appCompatActivity: Activity?, redirectUrl: String, type: String = "", bundle: Bundle = Bundle(), webTitle: String = "") {

        // A null activity, or any Activity that is not an AppCompatActivity, makes the call a
        // silent no-op.
        if (appCompatActivity == null || appCompatActivity !is AppCompatActivity) {
            return
        }

        // Routes are matched by exact string equality, so a route with extra query text or
        // different letter case falls through to the type check at the end.
        if (redirectUrl == PageType.Main.redirectUrl) {
            appCompatActivity.startActivity(
                Intent(appCompatActivity, MainActivity::class.java)
            )
        } else if (redirectUrl == PageType.Chat.redirectUrl) {
            appCompatActivity.startActivity(
                Intent(appCompatActivity, CommonActivity::class.java).also {
                    // Class implements Serializable, so the fragment class travels as a
                    // Serializable extra for CommonActivity to read back.
                    it.putExtra(KEY_CLASS, ChatFragment::class.java)
                    // Chat and Redpackage are the only fragment routes that forward the caller's
                    // bundle. Every other fragment route below sends a fresh empty Bundle, so any
                    // arguments passed for them are dropped.
                    it.putExtra(KEY_BUNDLE_FRAG, bundle)
                }
            )
        } else if (redirectUrl == PageType.Redpackage.redirectUrl) {
            appCompatActivity.startActivity(
                Intent(appCompatActivity, CommonActivity::class.java).also {
                    it.putExtra(KEY_CLASS, RedpackageFragment::class.java)
                    it.putExtra(KEY_BUNDLE_FRAG, bundle)
                }
            )
        } else if (redirectUrl == PageType.Withdraw.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, WithdrawFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })

        } else if (redirectUrl == PageType.WithdrawRecord.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, WithdrawHistoryFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.AnswerTask.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, AnswerTaskFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.AnswerSuccess.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, AnswerTaskSuccessFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())

            })
        } else if (redirectUrl == PageType.Settings.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, SettingFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.BindMoblilephone.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, MobileBindFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.CustomerService.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, CustomerServiceFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.UserFeedBack.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, UserFeedbackFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.InviteFriends.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, InviteFriendsFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })

        } else if (redirectUrl == PageType.System.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, SystemFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })

        } else if (redirectUrl == PageType.ClockIn.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, ClockInFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, Bundle())
            })
        } else if (redirectUrl == PageType.Share.redirectUrl) {
            // Share and Login get no extras, so bundle and webTitle are ignored for them.
            appCompatActivity.startActivity(Intent(appCompatActivity, ShareActivity::class.java))
        } else if (redirectUrl == PageType.Login.redirectUrl) {
            appCompatActivity.startActivity(Intent(appCompatActivity, LoginActivity::class.java))
        } else if (PageType.Href.type == type) {
            // The two keys are written into the bundle that was passed in, changing the caller's
            // object; any other keys it already holds go to the fragment as well.
            bundle.also {
                it.putString("key_string_web_title", webTitle)
                it.putString("key_string_web_url", redirectUrl)

            }
            // The web page is hosted by CommonActivity in the same way as the other fragment
            // routes.
            appCompatActivity.startActivity(Intent(appCompatActivity, CommonActivity::class.java).also {
                it.putExtra(KEY_CLASS, WebDownloadFragment::class.java)
                it.putExtra(KEY_BUNDLE_FRAG, bundle)
            })
        }
    }



}
