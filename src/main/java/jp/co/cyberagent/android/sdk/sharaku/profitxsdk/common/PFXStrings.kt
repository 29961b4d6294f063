/*
 * Maps three message keys to user-facing text. It picks Japanese when the default locale's display
 * language is "日本語" and English otherwise, and any unknown key yields an empty string.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import java.util.Locale

object PFXStrings {
  const val MSG_START_CM = "msgStartCm"
  const val MSG_NEXT_CM = "msgNextCm"
  const val MSG_RESUME_LIVE = "msgResumeLive"

  fun getStrings(text: String): String {
    var displayLanguage: String? = Locale.getDefault().displayLanguage
    if (displayLanguage == null) {
      displayLanguage = "English"
    }

    // The display language is named in the default locale's own language, so a Japanese locale
    // reads "日本語". Every other language, including "English", goes to getEnglishString.
    return if (displayLanguage.equals("日本語")) {
      when (text) {
        MSG_START_CM -> "まもなくCMが始まります。"
        MSG_NEXT_CM -> "まもなく次のCMに切り替わります。"
        MSG_RESUME_LIVE -> "まもなくLIVEが再開します。"
        else -> ""
      }
    } else if (displayLanguage.equals("English")) {
      getEnglishString(text)
    } else {
      getEnglishString(text)
    }
  }

  fun getEnglishString(key: String): String {
    return when (key) {
      MSG_START_CM -> "The CM starts soon."
      MSG_NEXT_CM -> "Switching to the next CM shortly."
      MSG_RESUME_LIVE -> "The Live will resume soon."
      else -> ""
    }
  }
}
