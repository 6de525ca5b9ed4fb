package com.elralor.fyb.utils

/**
 * The result of a call: the value, or the error it failed with.
 */
sealed class Outcome<out T>

data class Success<out T>(val value: T) : Outcome<T>()

data class Failure(val error: Throwable) : Outcome<Nothing>()
