/*
 * Captures the type List<DeliCategoryData> for Gson's generic deserialization.
 */
package lib.lannovik.delivery.others

import com.google.gson.reflect.TypeToken
import unnamed.DeliCategoryData

class ItemListTypeToken : TypeToken<List<DeliCategoryData>>()
