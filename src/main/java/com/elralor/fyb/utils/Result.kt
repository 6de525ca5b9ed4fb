package com.elralor.fyb.utils

/**
 * The repository's name for [Outcome].
 */
typealias Result<T> = Outcome<T>
