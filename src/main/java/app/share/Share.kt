package app.share

import android.app.Activity
import android.content.Context

/** The share plug-in's context, and the activity while one is attached. */
class Share(val context: Context, val activity: Activity?)
