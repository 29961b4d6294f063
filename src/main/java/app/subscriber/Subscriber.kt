package app.subscriber

/** A component told about session changes (app.session.SessionDetails). */
interface Subscriber
