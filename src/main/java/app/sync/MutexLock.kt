package app.sync

/** Lock held until a subscriber registers, so waiters can block on it. */
interface MutexLock
