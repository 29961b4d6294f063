package app.dispatch3

/** A document request decoded from the channel (MessageHandler cases 5-8); handed on to jobs.DataJob. */
class RequestPermissionManager
