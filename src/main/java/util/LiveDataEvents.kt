package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.exposure.Event
import app.exposure.EventObserver

/**
 * postValue works from any thread; two posts before dispatch deliver only the last.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) = postValue(Event(value))

/**
 * Observes [liveData] for as long as this owner lives, handing each event's content on once.
 */
fun <T> LifecycleOwner.eventObserver(liveData: LiveData<Event<T>>, onEvent: (T) -> Unit) =
    liveData.observe(this, EventObserver(onEvent))
