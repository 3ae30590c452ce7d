// Stand-in for the MobWith SDK's image engine key (a vendor SDK that no registry reachable here
// serves): the cache key of one image load, equal for loads with equal inputs.
package unnamed

import com.mobwith.imgmodule.load.Key
import com.mobwith.imgmodule.load.Options
import com.mobwith.imgmodule.load.Transformation

data class EngineKey(
    val model: Any,
    val signature: Key,
    val width: Int,
    val height: Int,
    val transformations: Map<Class<*>, Transformation<*>>,
    val resourceClass: Class<*>,
    val transcodeClass: Class<*>,
    val options: Options
) : Key
