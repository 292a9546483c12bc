/*
 * Turns a Play services Task into a Kotlin Result inside a coroutine, so callers branch on success
 * or Failure instead of catching exceptions.
 */
package tasks

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.tasks.await
import org.selbetor.gaen.exposurenotification.Failure

/**
 * Suspends until the task completes: its result, or the [Failure] that its exception stands for.
 */
suspend fun <T> Task<T>.awaitResult(): Result<T> =
    try {
        Result.success(await())
    } catch (e: CancellationException) {
        // Rethrown so the coroutine still stops; wrapping it would report cancellation as a
        // failure.
        throw e
    } catch (e: Exception) {
        Result.failure(
            when {
                e !is ApiException -> Failure(e.message)
                // RESOLUTION_REQUIRED keeps the exception itself; any other code, say 17, becomes
                // Failed(17).
                e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED -> Failure.EnStatus.NeedsResolution(e)
                else -> Failure.EnStatus.Failed(e.statusCode)
            }
        )
    }

/**
 * A Task<Void> carries no value, so map turns its result into Unit.
 */
suspend fun Task<Void>.awaitUnitResult(): Result<Unit> = awaitResult().map { }
