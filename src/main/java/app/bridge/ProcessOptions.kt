package app.bridge

/** Options handed, with an awaited result, to [ResultProcessor.process]. */
class ProcessOptions
