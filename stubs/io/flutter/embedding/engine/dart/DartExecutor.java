// Stand-in for Flutter's DartExecutor: holds the messenger to the Dart side.
package io.flutter.embedding.engine.dart;

public class DartExecutor {
    public final DartMessenger messenger = new DartMessenger();
}
