/*
 * Passes reads and the deletion of stored positive diagnosis reports through to their DAO.
 */
package app.exposure.dao

class PositiveDiagnosisLocalSource(private val dao: PositiveDiagnosisReportDao) {
    // The uploaded reports, newest first.
    fun getDiagnoses() = dao.getUploadedReports()

    suspend fun getRevisionToken() = dao.getLatestRevisionToken()

    suspend fun deleteAll() = dao.deleteAll()
}
