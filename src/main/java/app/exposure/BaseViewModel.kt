/*
 * Exposes failures and user-resolution requests as one-shot Events through LiveData, for view
 * models that run permission-gated calls. withPermission runs a block that returns a Result, and
 * routes any failure to handleResolution. A NeedsResolution failure with a request code is posted
 * as a Resolvable, and its block is parked under that code. When the activity result arrives,
 * handleActivityResult reruns the block on RESULT_OK or posts RejectedOptIn otherwise, then clears
 * the code.
 */
package app.exposure

import android.app.Activity
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import org.selbetor.gaen.exposurenotification.Failure
import util.postEvent

open class BaseViewModel : ViewModel() {
    protected val mutableFailures = MutableLiveData<Event<Failure>>()
    val failures: LiveData<Event<Failure>> = mutableFailures

    protected val mutableResolutions = MutableLiveData<Event<Resolvable>>()
    val resolutions: LiveData<Event<Resolvable>> = mutableResolutions

    /**
     * Keyed by request code, so each code holds at most one block waiting to be retried. While a
     * block is stored, withPermission ignores new calls with that code.
     */
    private val pendingResolutions = SparseArray<suspend () -> Any?>()

    protected fun postFailure(failure: Failure) = mutableFailures.postEvent(failure)

    protected suspend fun handleResolution(
        failure: Failure,
        requestCode: Int?,
        block: suspend () -> Any?
    ) {
        if (failure is Failure.EnStatus.NeedsResolution &&
            requestCode != null
        ) {
            // If the failure carries no exception, nothing is posted and no block is stored.
            failure.exception?.let {
                mutableResolutions.postEvent(Resolvable(it, requestCode))
                pendingResolutions.put(requestCode, block)
            }
        } else {
            postFailure(failure)
        }
    }

    /**
     * Returns true only when the code had a pending block. Unknown codes return false so the
     * caller can pass the result on.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int): Boolean =
        pendingResolutions[requestCode]?.let {
            when (resultCode) {
                // The retry is launched on viewModelScope and not awaited.
                Activity.RESULT_OK -> viewModelScope.launch { it() }
                else -> {
                    // Any result other than RESULT_OK, such as RESULT_CANCELED, counts as a
                    // rejected opt-in.
                    postFailure(Failure.EnStatus.RejectedOptIn)
                }
            }

            // The entry is removed on both paths, so a later withPermission with this code runs
            // again.
            pendingResolutions.remove(requestCode)
            true
        } ?: false

    protected suspend fun <V : Any> withPermission(
        requestCode: Int,
        block: suspend () -> Result<V>
    ) {
        // If a resolution is already pending, we just discard the call.
        if (pendingResolutions.indexOfKey(requestCode) >= 0) {
            return
        }

        block().onFailure { e ->
            handleResolution(
                failure = e as Failure,
                requestCode = requestCode,
                block = block
            )
        }
    }

    /**
     * The exception's status starts the resolution UI, and requestCode comes back with the
     * activity result.
     */
    data class Resolvable(
        val apiException: ApiException,
        val requestCode: Int
    )
}
