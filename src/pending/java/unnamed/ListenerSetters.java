/*
 * Static helpers that each store one collaborator on a PlayerComponents instance: primary and
 * secondary listeners, an error handler, a state machine, a renderer and an event sink. Each value
 * is assigned as given, null included, replacing any earlier one.
 */
package unnamed;

public final class ListenerSetters {

    public static void setPrimaryListener(PlayerComponents components, PlaybackListener listener) {
        components.primaryListener = listener;
    }

    public static void setSecondaryListener(PlayerComponents components, ProgressListener listener) {
        components.secondaryListener = listener;
    }

    public static void setErrorHandler(PlayerComponents components, ErrorHandler handler) {
        components.errorHandler = handler;
    }

    public static void setStateMachine(PlayerComponents components, StateMachine machine) {
        components.stateMachine = machine;
    }

    public static void setRenderer(PlayerComponents components, Renderer renderer) {
        components.renderer = renderer;
    }

    public static void setEventSink(PlayerComponents components, EventSink sink) {
        components.eventSink = sink;
    }
}
