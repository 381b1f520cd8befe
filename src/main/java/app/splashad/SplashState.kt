package app.splashad

/** Where the splash ad on screen is: none yet, showing, or finished. */
sealed interface SplashState

/**
 * Objects, so states compare by identity and each exists once.
 */
object SplashAdIdle : SplashState

object SplashAdShow : SplashState

object SplashAdFinish : SplashState
