// Stand-in for Flutter's FlutterEngine (obfuscated): its Dart executor and binary messenger.
package s6;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;

public class c_2 {
    public final DartExecutor executor = new DartExecutor();

    public BinaryMessenger getBinaryMessenger() {
        return executor.messenger;
    }
}
