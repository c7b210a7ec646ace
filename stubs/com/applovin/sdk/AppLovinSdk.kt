package com.applovin.sdk

import android.content.Context

/**
 * Stand-in for AppLovin's SDK: one instance, whose settings keep the test device ids.
 */
class AppLovinSdk private constructor() {
    val settings = Settings()

    class Settings {
        private var testDeviceAdvertisingIds = listOf<String>()

        fun setTestDeviceAdvertisingIds(ids: List<String>) {
            testDeviceAdvertisingIds = ids
        }

        fun getTestDeviceAdvertisingIds() = testDeviceAdvertisingIds
    }

    companion object {
        private val instance = AppLovinSdk()

        fun getInstance(context: Context) = instance
    }
}
