package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Firebase Dynamic Links (not served, and shut down by its maker): the link a launch
 * intent carries is its own deep link, with no server to resolve a short link.
 */
class FirebaseDynamicLinks private constructor() {
    /** The error that the next lookup fails with, as with no network; only a test's own call sets it. */
    var nextError: Exception? = null

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        nextError?.let { nextError = null; Tasks.forException(it) }
            ?: Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(it) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)
