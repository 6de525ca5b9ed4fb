package screen

/** browser.BrowserHelper under the name that the e-mail sign-in screen imports. */
typealias ScreenUtils = browser.BrowserHelper
