// Stand-in for the Five SDK's ad-report handler (obfuscated): keeps the view and report it is handed.
package com.five_corp.ad.internal.ad;

import com.five_corp.ad.AdReportDialogActivity;
import com.five_corp.ad.internal.view.G_2;

public class j_2 {
    public G_2 view;
    public String report;

    public void a(G_2 view) { this.view = view; }

    public void a(AdReportDialogActivity activity, G_2 view, String report) {
        this.view = view;
        this.report = report;
    }
}
