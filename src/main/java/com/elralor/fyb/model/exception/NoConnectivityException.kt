/*
 * IOException for a missing network connection, with a fixed message.
 */
package com.elralor.fyb.model.exception

import java.io.IOException

class NoConnectivityException : IOException("No Internet Connected!")
