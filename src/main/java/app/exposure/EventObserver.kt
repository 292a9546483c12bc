package app.exposure

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content is
 * already handled.
 *
 * the onEventUnhandledContent lambda will only be called if the [Event]'s contents has not been
 * handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        // Skips consumed events and null content; each event fires the callback at
        // most once across all observers.
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
