package unnamed

/**
 * Posted on the EventBus when the study counts change; the settings screen reloads its learn
 * counts when it receives it.
 */
class CountRefreshEvent
