/*
 * Builds the JSON text of an OpenRTB user object from either an external ID or one extended-ID
 * map. A given eid map is parsed through EidsCreator and UidsCreator into serializable data
 * classes and takes priority over externalId; otherwise the ID goes into ext.extId1.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PFXBidRequestUserCreator {

  /**
   * openrtb user parameterのjsonを作る
   *
   * @return openrtbのuser parameterの文字列
   */
  fun parameter(externalId: String? = null, eid: Map<String, Any>? = null): String {
    // When eid is non-null, externalId is ignored. An eid lacking a usable source or uids still
    // yields "eids":[], because an empty list differs from the null default.
    if (eid != null) {
      val eidList = EidsCreator.buildData(eid)
      return Json.encodeToString(
        UserData(
          eids = eidList
        )
      )
    }

    // Default Json omits fields left at their defaults, so a null externalId gives {"ext":{}}.
    return Json.encodeToString(
      UserData(
        ext = ExtData(
          extId1 = externalId
        )
      )
    )
  }

  /**
   * Eids以下のデータを生成するobject
   *
   */
  object EidsCreator {
    fun buildData(eid: Map<String, Any>): List<EidData> {
      val source = eid["source"] as? String
      val uids = eid["uids"] as? List<*>
      // Both keys must be present with these exact types, otherwise no eid entry is emitted.
      return if (source != null && uids != null) {
        listOf(
          EidData(
            source = source,
            uids = UidsCreator.buildData(uids)
          )
        )
      } else {
        emptyList()
      }
    }

    /**
     *
     * uidsのデータを生成するobject
     */
    object UidsCreator {
      fun buildData(uids: List<*>): List<UidData> {
        return uids.mapNotNull {
          val map = it as? Map<*, *> ?: return@mapNotNull null
          val id = map["id"] as? String
          // Only a boxed Int passes this cast, so a Long atype such as 3L drops that entry.
          val atype = map["atype"] as? Int
          if (id != null && atype != null) {
            UidData(id, atype)
          } else {
            null
          }
        }
      }
    }
  }

  /**
   * uidsのデータ
   *
   * @property id id
   * @property atype type
   */
  @Serializable
  data class UidData(
    val id: String,
    val atype: Int,
  )

  /**
   * Eidsのデータ
   *
   * @property source sourceのデータ
   * @property uids [UidData] のリスト
   */
  @Serializable
  data class EidData(
    val source: String,
    val uids: List<UidData>,
  )

  /**
   * User Ext Data のデータ
   *
   * @property extId1 externalUserId
   */
  @Serializable
  data class ExtData(
    val extId1: String? = null,
  )

  /**
   * Userデータ
   *
   * @property eids [EidData] のリスト
   * @property ext [ExtData] open rtb ext data
   */
  @Serializable
  data class UserData(
    val eids: List<EidData>? = null,
    val ext: ExtData? = null,
  )
}
