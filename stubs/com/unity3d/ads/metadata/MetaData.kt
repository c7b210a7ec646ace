package com.unity3d.ads.metadata

import android.content.Context

/**
 * Stand-in for Unity Ads' metadata: values set reach the SDK's store only on commit().
 */
class MetaData(context: Context) {
    private val pending = mutableMapOf<String, Any>()

    fun set(key: String, value: Any) {
        pending[key] = value
    }

    fun commit() = committed.putAll(pending)

    companion object {
        /** What the SDK has received. */
        val committed = mutableMapOf<String, Any>()
    }
}
