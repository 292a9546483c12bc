package org.selbetor.gaen.exposurenotification

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes

/**
 * Why a call to Exposure Notifications failed; Result.failure carries it.
 */
open class Failure(message: String? = null) : Throwable(message) {
    /**
     * Groups the failures that come from the service's status, as opposed to a plain Failure
     * carrying only a message.
     */
    open class EnStatus(message: String? = null) : Failure(message) {
        /**
         * The user has to agree first: the exception's status holds the prompt to show.
         */
        class NeedsResolution(val exception: ApiException?) : EnStatus(exception?.message)

        /**
         * One shared instance with a fixed message, so it can be matched by identity.
         */
        object RejectedOptIn : EnStatus("The user declined the prompt")

        /**
         * Any other status code of the service.
         */
        class Failed(val statusCode: Int) : EnStatus(CommonStatusCodes.getStatusCodeString(statusCode))
    }
}
