package app.billing.pigeon

/** Plans the automatic token refresh (on, as in App Check): when, [nextRefreshMillis] in epoch ms (-1 unset). */
class RefreshPlanner(val scheduler: RefreshScheduler) {
  var nextRefreshMillis = -1L

  fun shouldRefresh(): Boolean = nextRefreshMillis != -1L
}
