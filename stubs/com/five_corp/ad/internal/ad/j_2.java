// Stand-in for the Five SDK's ad-report handler (obfuscated): takes the view and report it is handed.
package com.five_corp.ad.internal.ad;

import com.five_corp.ad.AdReportDialogActivity;
import com.five_corp.ad.internal.view.G_2;

public class j_2 {
    public void a(G_2 view) {}

    public void a(AdReportDialogActivity activity, G_2 view, String report) {}
}
