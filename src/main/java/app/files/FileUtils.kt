package app.files

import android.content.Context
import java.io.File

object FileUtils {
    /** True when the encoder left a non-empty file at [path]. */
    @JvmStatic
    fun isOutputReady(context: Context, path: String): Boolean = File(path).let { it.isFile && it.length() > 0 }
}
