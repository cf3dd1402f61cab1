/*
 * Builds a screen with one message and one button. At start it asks the view model for the
 * registration state; afterwards the button registers or unregisters the device. Every answer
 * comes back through the Callback methods, which turn it into text and hand it to show. show then
 * updates isRegistered, the button label and the enabled flag on the UI thread. The button is
 * disabled on creation and on each tap until an answer arrives, so a tap cannot start a second
 * request before the first is answered.
 */
package com.moengage.integrationverifier.internal

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.moengage.core.internal.rest.ApiResult
import com.moengage.integrationverifier.internal.model.NetworkResult
import com.moengage.integrationverifier.internal.model.RequestType

/**
 * Shows whether this device is registered for verification, and registers or unregisters it.
 */
internal class VerificationActivity : Activity(), Callback {

    private lateinit var viewModel: VerificationViewModel
    internal lateinit var message: TextView
    internal lateinit var button: Button
    private var isRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = TextView(this)
        button = Button(this)
        // Kept disabled until the first answer, because isRegistered is not known yet and a tap
        // would default to registering.
        button.isEnabled = false
        button.setOnClickListener {
            button.isEnabled = false
            // isRegistered picks the direction, and only show changes it, so it reflects the last
            // answer received.
            if (isRegistered) viewModel.unregisterDevice() else viewModel.registerDevice()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(button)
        })
        viewModel = VerificationViewModel(InjectionUtils.getRepository(applicationContext))
        // Set before the state query below is made, so the query's answer can reach this screen.
        viewModel.registerCallback(this)
        viewModel.isRegisteredForVerification()
    }

    override fun onDestroy() {
        viewModel.unregisterCallback()
        super.onDestroy()
    }

    override fun isDeviceRegisteredForValidation(isRegistered: Boolean) {
        show(
            if (isRegistered) "This device is registered for verification."
            else "This device is not registered for verification.",
            isRegistered
        )
    }

    override fun networkResult(networkResult: NetworkResult) {
        val register = networkResult.requestType == RequestType.REGISTER_DEVICE
        val text = when (networkResult.apiResult) {
            ApiResult.SUCCESS -> if (register) "Device registered." else "Device unregistered."
            ApiResult.FAILURE -> if (register) "Registration failed." else "Unregistration failed."
            // Connection and unexpected errors read the same for both request types.
            ApiResult.IO_EXCEPTION -> "No connection."
            ApiResult.SOMETHING_WENT_WRONG -> "Something went wrong."
        }
        // Only a success changes the state: a successful register gives true and a successful
        // unregister gives false. Any failure passes null, so the previous state and label stay.
        show(text, if (networkResult.apiResult == ApiResult.SUCCESS) register else null)
    }

    /**
     * Callbacks come on the view model's thread; the views change on the UI thread.
     * A null registered keeps the state as it was.
     */
    private fun show(text: String, registered: Boolean?) = runOnUiThread {
        isRegistered = registered ?: isRegistered
        message.text = text
        button.text = if (isRegistered) "Unregister" else "Register"
        // Re-enabled after every answer, failures included, so the user can try again.
        button.isEnabled = true
    }
}
