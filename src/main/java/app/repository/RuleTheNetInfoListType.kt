/*
 * Gives Gson the full List<RuleTheNetInfo> type, which erasure would otherwise drop.
 */
package app.repository

import com.elralor.fyb.model.entity.RuleTheNetInfo
import com.google.gson.reflect.TypeToken

class RuleTheNetInfoListType : TypeToken<List<RuleTheNetInfo>>()
