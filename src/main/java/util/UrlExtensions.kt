package util

/**
 * The address of an asset (an instructor's picture, say) on the app's asset server.
 */
fun String.resolveUrl(): String = "https://www.tennis-app.example/api/assets/$this"
