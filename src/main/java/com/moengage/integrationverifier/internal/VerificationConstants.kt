/*
 * Declares a string prefix constant shared across this module.
 */
package com.moengage.integrationverifier.internal

const val MODULE_TAG = "IntVerify_"
