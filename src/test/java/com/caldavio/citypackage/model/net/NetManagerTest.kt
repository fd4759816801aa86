package com.caldavio.citypackage.model.net

import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.model.repository.HomeRepository
import com.caldavio.citypackage.viewmodel.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetManagerTest {

    @Test
    fun unreachableServerGivesFailedEntityInsteadOfCrash() = runBlocking {
        val viewModel = HomeViewModel(HomeRepository())
        NetManager.baseUrl = "http://localhost:${ServerSocket(0).use { it.localPort }}/"
        assertFalse(viewModel.getGroupsConfig().isSuccess)
        TestBackend.start()
        assertTrue(viewModel.getGroupsConfig().isSuccess)
    }
}
