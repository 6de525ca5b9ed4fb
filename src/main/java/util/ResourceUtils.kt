package util

/** The screens' resource look-ups, under the util package that the audio page imports. */
typealias ResourceUtils = app.util.ResourceUtils
