/*
 * Reads all stored exposure windows, and deletes them all.
 */
package app.exposure.dao

import org.selbetor.app.data.model.CovidExposureWindow

interface ExposureWindowDao {
    fun getExposureWindows(): List<CovidExposureWindow>

    suspend fun deleteAll()
}
