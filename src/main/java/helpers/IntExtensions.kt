package helpers

/**
 * The value, or 0 for null.
 */
fun Int?.orZero(): Int = this ?: 0
