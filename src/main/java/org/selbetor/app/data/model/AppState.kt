/*
 * String constants for four exposure states, from no exposure to verified positive.
 */
package org.selbetor.app.data.model

object AppState {
    const val NO_EXPOSURE = "no-exposure"
    const val LOW_EXPOSURE = "low-exposure"
    const val HIGH_EXPOSURE = "high-exposure"
    const val VERIFIED_POSITIVE = "verified-positive"
}
