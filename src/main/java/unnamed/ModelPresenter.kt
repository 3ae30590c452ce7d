/*
 * Event type whose posting makes AdController mark a banner refresh pending.
 */
package unnamed

class ModelPresenter(model: AdConfig) {
  fun setModel(model: AdConfig) {}
  
  init {
  setModel(model)
}
}
