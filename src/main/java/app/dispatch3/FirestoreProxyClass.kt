package app.dispatch3

/** The app descriptor TaskRunner 1-3 receive is the InAppMessageData MessageHandler reads from slot 0. */
typealias FirestoreProxyClass = InAppMessageData
