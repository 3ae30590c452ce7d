// Stand-in for the MobWith SDK's image module (com.mobwith.imgmodule, a vendor SDK that no registry
// reachable here serves): the load key, options and transformation types, and the engine key that
// the SDK's renamed key factory (unnamed.EngineKeyFactory) builds from them.
package com.mobwith.imgmodule.load

/** Identifies what an image load depends on besides its model. */
interface Key

/** The options of one image load. */
class Options

/** Changes a loaded resource of type [T]. */
interface Transformation<T>
