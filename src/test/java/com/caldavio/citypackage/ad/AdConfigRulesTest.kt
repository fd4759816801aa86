/*
 * Checks ad rules in isolation under Robolectric: how AdManager finds a position's config by
 * position id and by platform name, how FullScreenVideoAdListenerAdapter reports a load's success
 * or failure, and how TTAppDownloadListenerAdapter records downloads in AppInstallManager. Tests
 * write InitManager.adPositonConfigBeanList and AppInstallManager's map directly, and clear them
 * where a later check depends on it.
 */
package com.caldavio.citypackage.ad

import android.os.Looper
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.ad.AdManager.getAdConfigItemByTypeName
import com.caldavio.citypackage.ad.AdManager.getAdPositonConfigBeanByType
import com.caldavio.citypackage.ad.bean.AdPositonType.*
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.FullScreenVideoAdListenerAdapter
import com.caldavio.citypackage.ad.csj.TTAppDownloadListenerAdapter
import com.caldavio.citypackage.model.bean.AdPositonConfigBean
import com.caldavio.citypackage.model.bean.AdvertisingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdConfigRulesTest {

    @Test
    fun configLookupsMatchPositionIdsAndFilterPlatforms() {
        val laterGdt = AdvertisingData("guangdiantong", "2")
        // Two beans share position id 54. A lookup by platform searches both, so guangdiantong is
        // found in the second bean and returned as the same instance, and kuaishou, present in
        // neither, gives null.
        InitManager.adPositonConfigBeanList = mutableListOf(
            AdPositonConfigBean(mutableListOf(AdvertisingData("pangle", "1"), AdvertisingData("baidu", "9")), 54, 3),
            AdPositonConfigBean(mutableListOf(laterGdt), 54, 0),
            AdPositonConfigBean(mutableListOf(AdvertisingData("baidu", "8")), 55, 1))
        assertEquals("1", getAdConfigItemByTypeName(AD_JILI_HONGBAOQUN, "pangle")?.adsenseId)
        assertSame(laterGdt, getAdConfigItemByTypeName(AD_JILI_HONGBAOQUN, "guangdiantong"))
        assertNull(getAdConfigItemByTypeName(AD_JILI_HONGBAOQUN, "kuaishou"))

        // A lookup by type takes the first bean with the id and keeps only allowed platforms.
        // baidu is dropped, leaving pangle with that bean's ids 54 and 3.
        val filtered = getAdPositonConfigBeanByType(AD_JILI_HONGBAOQUN)!!
        assertEquals(listOf("pangle"), filtered.advertisingDataList.map { it.advertisingType })
        assertEquals(54 to 3, filtered.appAdsenseId to filtered.poolType)
        // Passing false skips the platform filter, so pangle and baidu both remain. The banner's
        // bean, holding only baidu, comes back present but empty.
        assertEquals(2, getAdPositonConfigBeanByType(AD_JILI_HONGBAOQUN, false)!!.advertisingDataList.size)
        assertTrue(getAdPositonConfigBeanByType(AD_BANNER)!!.advertisingDataList.isEmpty())
        // No bean carries the cold splash's id, so the result is null rather than an empty bean. A
        // null list makes both lookups return null.
        assertNull(getAdPositonConfigBeanByType(AD_SPLASH_COLD))
        InitManager.adPositonConfigBeanList = null
        assertNull(getAdPositonConfigBeanByType(AD_JILI_HONGBAOQUN))
        assertNull(getAdConfigItemByTypeName(AD_JILI_HONGBAOQUN, "pangle"))
    }

    @Test
    fun fullScreenVideoShowsAndCallsBackOrReportsItsFailure() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val statuses = mutableListOf<LoadStatusBean>()
        var dismissed = 0
        // Both loads use the same adapter. The "941" code loads and is later dismissed, while the
        // empty code fails, so statuses read true then false with one dismissal.
        for (codeId in listOf("941", "")) {
            TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(AdSlot.Builder().setCodeId(codeId).build(),
                FullScreenVideoAdListenerAdapter(AD_JILI_TIJIANGHONGBAO, activity, null, 1, AdvertisingData("pangle", codeId), { dismissed++ }) { statuses += it })
        }
        // Results are delivered on the main looper, so nothing is recorded until it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), statuses.map { it.isLoadSuccess })
        assertEquals(1, dismissed)
    }

    @Test
    fun downloadForTheTrialPositionIsRecordedUnderTheNameBeforeTheFirstDash() {
        val apps = AppInstallManager.instance.appInstallMap
        apps.clear()
        // A download for AD_JILI_HONGBAOQUN records nothing; only AD_JILI_TIJIANGHONGBAO records.
        TTAppDownloadListenerAdapter(AD_JILI_HONGBAOQUN).onDownloadActive(100, 1, "a.apk", "别的-应用")
        assertTrue(apps.isEmpty())
        val listener = TTAppDownloadListenerAdapter(AD_JILI_TIJIANGHONGBAO)
        // The app name is cut at its first dash, so "消消乐-极速版-2" is kept as "消消乐", with status
        // INSTALLED already while the download is active.
        listener.onDownloadActive(100, 1, "b.apk", "消消乐-极速版-2")
        assertEquals(setOf("消消乐"), apps.keys)
        assertEquals(AppInstallManager.INSTALLED, apps["消消乐"]!!.status)
        // A failed download removes the entry under the same cut name.
        listener.onDownloadFailed(100, 1, "b.apk", "消消乐-极速版-2")
        assertFalse(apps.containsKey("消消乐"))
    }
}
