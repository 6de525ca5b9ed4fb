package util

/**
 * The value, or 0 for null.
 */
fun Int?.toIntOrZero(): Int = this ?: 0
