/*
 * Checks the repository and view-model rules without the screen, using a repository built here on
 * the application context. It covers four rules: the one-hour window of a stored registration,
 * that no request is sent when the SDK is disabled or the account blocked, that a non-200 answer
 * leaves stored state alone, and that an unreachable server maps to IO_EXCEPTION. tearDown
 * restores isAppEnabled because the remote config object is shared across tests.
 */
package com.moengage.integrationverifier.internal

import android.content.Context
import apiserver.ApiServer
import com.moengage.core.SdkConfig
import com.moengage.core.internal.remoteconfig.RConfigManager
import com.moengage.core.internal.rest.ApiResult
import com.moengage.integrationverifier.internal.model.NetworkResult
import com.moengage.integrationverifier.internal.repository.ApiManager
import com.moengage.integrationverifier.internal.repository.LocalRepositoryImpl
import com.moengage.integrationverifier.internal.repository.RemoteRepositoryImpl
import com.moengage.integrationverifier.internal.repository.VerificationRepository
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules that the jobs rest on, with a repository on this test's own context.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationRulesTest {
    private val server = ApiServer()
    private val context = RuntimeEnvironment.getApplication()
    private val repository = VerificationRepository(
        RemoteRepositoryImpl(ApiManager()),
        LocalRepositoryImpl(context, SdkConfig.getConfig())
    )

    @Before
    fun setUp() {
        SdkConfig.getConfig().appId = "test-app"
        SdkConfig.getConfig().baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        server.close()
        RConfigManager.getConfig().isAppEnabled = true
    }

    @Test
    fun aRegistrationCountsForOneHourOnly() {
        val answers = LinkedBlockingQueue<Boolean>()
        val viewModel = VerificationViewModel(repository)
        viewModel.registerCallback(object : Callback {
            // The queue hands each answer from the callback to the test, which waits for it with a
            // five-second timeout.
            override fun isDeviceRegisteredForValidation(isRegistered: Boolean) = answers.put(isRegistered)
            override fun networkResult(networkResult: NetworkResult) = Unit
        })
        repository.setVerificationRegistration(true)
        // Registered 3,590,000 ms ago, ten seconds inside the hour, so the answer is true.
        repository.setVerificationRegistrationTime(System.currentTimeMillis() - 3_600_000 + 10_000)
        viewModel.isRegisteredForVerification()
        assertEquals(true, answers.poll(5, TimeUnit.SECONDS))
        // At 3,600,000 ms ago, and a little more by the time it is checked, the hour is over and
        // the answer is false.
        repository.setVerificationRegistrationTime(System.currentTimeMillis() - 3_600_000)
        viewModel.isRegisteredForVerification()
        assertEquals(false, answers.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun noCallWhenTheSdkIsDisabledOrTheAccountBlocked() {
        val preferences = context.getSharedPreferences("core_storage", Context.MODE_PRIVATE)
        // sdk_enabled is the key that CoreRepository reads for FeatureStatus; commit writes it
        // synchronously, so the next call sees it.
        preferences.edit().putBoolean("sdk_enabled", false).commit()
        assertEquals(ApiResult.SOMETHING_WENT_WRONG, repository.registerDevice().apiResult)
        assertEquals(ApiResult.SOMETHING_WENT_WRONG, repository.unregisterDevice().apiResult)
        preferences.edit().putBoolean("sdk_enabled", true).commit()
        RConfigManager.getConfig().isAppEnabled = false
        assertEquals(ApiResult.SOMETHING_WENT_WRONG, repository.registerDevice().apiResult)
        assertEquals(ApiResult.SOMETHING_WENT_WRONG, repository.unregisterDevice().apiResult)
        // Neither check let a request reach the server, and the registration flag was never set.
        assertTrue(server.devices.isEmpty())
        assertFalse(repository.isRegisteredForVerification())
    }

    @Test
    fun anAnswerOtherThan200IsAFailureThatKeepsTheStoredState() {
        repository.setVerificationRegistration(true)
        repository.setVerificationRegistrationTime(1234)
        // The server holds no such device.
        assertEquals(ApiResult.FAILURE, repository.unregisterDevice().apiResult)
        // The failed unregister left both the flag and the time 1234 as they were.
        assertTrue(repository.isRegisteredForVerification())
        assertEquals(1234, repository.getVerificationRegistrationTime())
        repository.setVerificationRegistration(false)
        // The ApiServer answers 400 when app_id is empty, so registration fails and the flag stays
        // false.
        SdkConfig.getConfig().appId = ""
        assertEquals(ApiResult.FAILURE, repository.registerDevice().apiResult)
        assertFalse(repository.isRegisteredForVerification())
    }

    @Test
    fun noAnswerIsAnIoException() {
        // A server that was started and then closed leaves a loopback address with nothing
        // listening, so the connection fails.
        SdkConfig.getConfig().baseUrl = ApiServer().also { it.close() }.baseUrl
        assertEquals(ApiResult.IO_EXCEPTION, repository.registerDevice().apiResult)
    }
}
