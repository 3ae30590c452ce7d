package lib.page.core.weather

/** Posted on the EventBus when the user switches between °C and °F, so weather screens redraw. */
class TempTypeChangeEvent
