package app.billing.pigeon

/** The App Check token repository's logger. */
object TokenRepository {
  class Logger(val tag: String)

  @JvmField
  val logger = Logger("TokenRepository")
}
