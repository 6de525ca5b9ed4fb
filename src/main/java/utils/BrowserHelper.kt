package utils

/** browser.BrowserHelper under the name that the welcome screen imports. */
typealias BrowserHelper = browser.BrowserHelper
