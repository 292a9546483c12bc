/*
 * Passes window reads and deletes straight through to the DAO.
 */
package app.exposure.dao

class ExposureWindowRepository(private val dao: ExposureWindowDao) {
    fun getExposureWindows() = dao.getExposureWindows()

    suspend fun deleteAll() = dao.deleteAll()
}
