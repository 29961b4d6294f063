package app.plugin

/** The host's messenger to the Dart side, as the app's channels see it. */
typealias PluginMessenger = io.flutter.plugin.common.BinaryMessenger
