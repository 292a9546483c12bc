/*
 * Three integer exposure amounts, one each for veryClose, close and far.
 */
package org.selbetor.app.data.model

data class ExposureTime(
    val veryClose: Int,
    val close: Int,
    val far: Int
)
