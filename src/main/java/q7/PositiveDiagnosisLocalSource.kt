package q7

class PositiveDiagnosisLocalSource(private val dao: ConfigurationDao) {
    // The uploaded reports, newest first.
    fun getDiagnoses() = dao.getUploadedReports()

    suspend fun getRevisionToken() = dao.getLatestRevisionToken()

    suspend fun deleteAll() = dao.deleteAll()
}
