/*
 * Enumerates three render modes; the constants carry no data or behavior.
 */
package unnamed

enum class RenderMode {
    RENDER_OVERRIDE,

    RENDER_OPEN,

    RENDER_OPEN_OVERRIDE
}
