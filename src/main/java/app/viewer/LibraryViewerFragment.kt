package app.viewer

import app.viewlibrary.ViewLibraryFragment2

/**
 * The poster reader under the name its pages look it up by.
 */
typealias LibraryViewerFragment = ViewLibraryFragment2
