// Stand-in for the Firebase core plug-in's pigeon initialize response (app name and options).
package coreplugin;

import appinit.AppInstance;
import appinit.AppOptions;

public class InitializeResult {
    public final String name;
    public final AppOptions options;

    public InitializeResult(AppInstance app) {
        name = app.name;
        options = app.options;
    }
}
