package q7

import org.selbetor.app.data.model.PositiveDiagnosisReport

interface ConfigurationDao {
    // The revision token of the newest uploaded report, or null.
    suspend fun getLatestRevisionToken(): String?

    // Uploaded reports, newest first.
    fun getUploadedReports(): List<PositiveDiagnosisReport>

    suspend fun deleteAll()
}
