package app.exposure.dao

import org.selbetor.app.data.model.PositiveDiagnosisReport

interface PositiveDiagnosisReportDao {
    // The revision token of the newest uploaded report, or null.
    suspend fun getLatestRevisionToken(): String?

    // Uploaded reports, newest first.
    fun getUploadedReports(): List<PositiveDiagnosisReport>

    /**
     * Removes every report, uploaded or not.
     */
    suspend fun deleteAll()
}
