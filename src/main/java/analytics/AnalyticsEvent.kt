/*
 * BaseGame.logEvent sends the constant's name, so renaming it renames the event.
 */
package analytics

enum class AnalyticsEvent {
    CLICK
}
