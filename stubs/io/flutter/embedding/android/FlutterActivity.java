// Stand-in for Flutter's FlutterActivity: creates the engine on create and hands it to
// configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import s6.c_2;

public class FlutterActivity extends Activity {
    private c_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new c_2();
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty here, whereas Flutter's version registers the generated plug-ins.
     */
    public void configureFlutterEngine(c_2 flutterEngine) {}

    public c_2 getFlutterEngine() {
        return flutterEngine;
    }
}
