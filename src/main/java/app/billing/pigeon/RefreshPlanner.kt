package app.billing.pigeon

/** Plans the automatic token refresh: when ([nextRefreshMillis], epoch ms, -1 unset) and whether. */
class RefreshPlanner(val scheduler: RefreshScheduler) {
  var nextRefreshMillis = -1L

  /** Off until the app turns automatic refresh on. */
  var autoRefreshEnabled = false

  fun shouldRefresh(): Boolean = autoRefreshEnabled && nextRefreshMillis != -1L
}
