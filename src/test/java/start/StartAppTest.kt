package start

/**
 * The start command as a test of the suite: from the launcher it reaches the welcome screen and
 * writes its picture.
 */
class StartAppTest : StartApp()
