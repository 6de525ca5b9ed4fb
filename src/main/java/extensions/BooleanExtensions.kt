package extensions

/**
 * True only for a non-null true.
 */
val Boolean?.isTrue: Boolean
    get() = this == true
