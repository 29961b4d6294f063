package app.dispatch2

/**
 * A stream whose responses a [app.bridge.TaggedValue] observer (type 4) hands on: the first as
 * onFirstMessage, the later ones as onNextMessage (ActionRunnable kind 0).
 */
abstract class Source : StreamCallback
