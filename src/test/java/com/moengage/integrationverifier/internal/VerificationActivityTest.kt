/*
 * Opens the activity under Robolectric against a local ApiServer and checks the message and button
 * after opening and after a tap, from both starting states. Each test points the shared config's
 * appId and baseUrl at its own server. await polls because the result is not ready when the click
 * returns. Each round it drains the main looper, where show posts its work, then compares the
 * text.
 */
package com.moengage.integrationverifier.internal

import android.os.Looper
import apiserver.ApiServer
import com.moengage.core.SdkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screen's jobs against the stand-in API server. This is also the README's start.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {
    private val server = ApiServer()

    @Before
    fun setUp() {
        SdkConfig.getConfig().appId = "test-app"
        SdkConfig.getConfig().baseUrl = server.baseUrl
        // The repository is kept for the process, so each test sets the state it starts from.
        InjectionUtils.getRepository(RuntimeEnvironment.getApplication()).setVerificationRegistration(false)
    }

    @After
    fun tearDown() = server.close()

    private fun open() = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()

    private fun VerificationActivity.await(text: String) {
        // 200 tries of 25 ms give about five seconds; after that, the final assertEquals reports
        // the text actually shown.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (message.text.toString() == text) return
            Thread.sleep(25)
        }
        assertEquals(text, message.text.toString())
    }

    @Test
    fun openingShowsThatTheDeviceIsNotRegistered() {
        open().await("This device is not registered for verification.")
    }

    @Test
    fun tapRegistersTheDeviceWithTheServer() {
        val activity = open()
        activity.await("This device is not registered for verification.")
        activity.button.performClick()
        activity.await("Device registered.")
        // A single stored device shows that exactly one register call reached the server, carrying
        // the configured app id.
        assertEquals("test-app", server.devices.values.single().getString("app_id"))
        assertEquals("Unregister", activity.button.text.toString())
    }

    @Test
    fun tapWhileRegisteredUnregistersTheDevice() {
        // Registers through the shared repository before opening, so the screen starts registered
        // and the server holds a device to remove.
        InjectionUtils.getRepository(RuntimeEnvironment.getApplication()).registerDevice()
        val activity = open()
        activity.await("This device is registered for verification.")
        activity.button.performClick()
        activity.await("Device unregistered.")
        assertTrue(server.devices.isEmpty())
        assertEquals("Register", activity.button.text.toString())
    }
}
