package helpers

import util.toIntOrZero

/**
 * The value, or 0 for null.
 */
fun Int?.orZero(): Int = toIntOrZero()
