package app.utils

/**
 * The resource helpers under the name the home screen imports them by.
 */
typealias ResourceUtils = app.util.ResourceUtils
