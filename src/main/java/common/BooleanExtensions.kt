package common

/**
 * True only for a non-null true.
 */
fun Boolean?.isTrue(): Boolean = this == true
