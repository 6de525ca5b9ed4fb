package common

import extensions.isTrue

/**
 * True only for a non-null true.
 */
fun Boolean?.isTrue(): Boolean = this.isTrue
