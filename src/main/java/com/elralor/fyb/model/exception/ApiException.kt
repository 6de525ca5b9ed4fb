/*
 * Runtime error carrying a server message, which is returned lazily as message.
 */
package com.elralor.fyb.model.exception

data class ApiException(val messageError: String?) : RuntimeException() {
    override val message by lazy { messageError }
}
