// Stand-in for the Zendesk SDK's Configuration, the settings handed to its activities. show() puts
// the builder's own configuration and the given ones into the intent under EXTRA.
package zendesk.configurations;

import android.content.Context;
import android.content.Intent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public interface Configuration extends Serializable {
    String EXTRA = "ZENDESK_CONFIGURATION";

    static void show(Context context, Class<?> activity, Configuration own, Configuration... configs) {
        ArrayList<Configuration> all = new ArrayList<>();
        all.add(own);
        all.addAll(Arrays.asList(configs));
        context.startActivity(new Intent(context, activity).putExtra(EXTRA, all));
    }
}
