package q7;

import android.database.Cursor;

import androidx.room.k_2;

import g6.m_2;

import j$.time.Instant;

import j6.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.selbetor.app.data.model.PositiveDiagnosisReport;
import org.selbetor.app.data.model.PositiveDiagnosisVerification;

import w.j0_2;
import w.l0_2;
import w.n_2;
import w.q_2;
import w.r_2;

import y.b_2;
import y.c_2;

import z.f_2;

public final class PositiveDiagnosisReportDaoImpl implements ConfigurationDao {
    public final k_2 database;
    public final l0_2 deleteAllStatement;
    public final n7.DateConverter dateConverter;

    @Override
    public Object getLatestRevisionToken(d_2<? super String> continuation) {
        j0_2 query = j0_2.i("SELECT revisionToken FROM positive_diagnosis_report WHERE uploaded = 1 ORDER BY reportDate DESC LIMIT 1", 0);

        // Runs as a suspending read through the database's query executor; the cursor and the
        // query are released on every path, including when no row is found.
        return n_2.a(this.database, false, c_2.a(), new Callable<String>() {
            @Override
            public String call() {
                Cursor c = c_2.c(database, query, false, null);
                try {
                    String result = null;
                    // No uploaded row, or a newest uploaded row whose token is null, both yield
                    // null, so callers cannot tell the two cases apart.
                    if (c.moveToFirst()) {
                        // Check if the revisionToken is not null
                        if (!c.isNull(0)) {
                            result = c.getString(0);
                        }
                    }

                    // Return the result (token or null if not found)
                    return result;
                } finally {
                    // Ensure the cursor is closed and the query is released
                    c.close();
                    query.m();
                }
            }
        }, continuation);
    }


    @Override
    public List<PositiveDiagnosisReport> getUploadedReports() {
        j0_2 query = j0_2.i("SELECT `verificationTestCode`, `symptomsStartDate`, `noSymptoms`, `testDate`, `possibleInfectionDate`, `noInfectionDate`, `testType`, `token`, `revisionToken`, `hmacKey`, `verificationCertificate`, `positive_diagnosis_report`.`id` AS `id`, `positive_diagnosis_report`.`verified` AS `verified`, `positive_diagnosis_report`.`uploaded` AS `uploaded`, `positive_diagnosis_report`.`reportDate` AS `reportDate` FROM positive_diagnosis_report WHERE uploaded = 1 ORDER BY reportDate DESC", 0);
        // This call runs on the caller's thread, so it must not be made from a thread where
        // blocking database reads are not allowed.
        this.database.d();
        Cursor cursor = c_2.c(this.database, query, false, null);
        try {
            int verificationTestCodeColumn = b_2.e(cursor, "verificationTestCode");
            int symptomsStartDateColumn = b_2.e(cursor, "symptomsStartDate");
            int noSymptomsColumn = b_2.e(cursor, "noSymptoms");
            int testDateColumn = b_2.e(cursor, "testDate");
            int possibleInfectionDateColumn = b_2.e(cursor, "possibleInfectionDate");
            int noInfectionDateColumn = b_2.e(cursor, "noInfectionDate");
            int testTypeColumn = b_2.e(cursor, "testType");
            int tokenColumn = b_2.e(cursor, "token");
            int revisionTokenColumn = b_2.e(cursor, "revisionToken");
            int hmacKeyColumn = b_2.e(cursor, "hmacKey");
            int verificationCertificateColumn = b_2.e(cursor, "verificationCertificate");
            int idColumn = b_2.e(cursor, "id");
            int verifiedColumn = b_2.e(cursor, "verified");
            int uploadedColumn = b_2.e(cursor, "uploaded");
            int reportDateColumn = b_2.e(cursor, "reportDate");
            // getCount sizes the list once; an empty result returns an empty list, never null.
            ArrayList<PositiveDiagnosisReport> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PositiveDiagnosisVerification positiveDiagnosisVerification = null;
                String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                // Boolean columns are stored as integers, so any nonzero value reads as true and a
                // null reads as false.
                boolean verified = cursor.getInt(verifiedColumn) != 0;
                boolean uploaded = cursor.getInt(uploadedColumn) != 0;
                Long reportDateMillis = cursor.isNull(reportDateColumn) ? null : Long.valueOf(cursor.getLong(reportDateColumn));
                // The report date goes through the same converter as the embedded dates, so a null
                // column yields whatever the converter returns for null.
                Instant reportDate = dateConverter.toInstant(reportDateMillis);
                // The embedded verification is absent when all of its columns are null
                if (cursor.isNull(verificationTestCodeColumn) && cursor.isNull(symptomsStartDateColumn) && cursor.isNull(noSymptomsColumn) && cursor.isNull(testDateColumn) && cursor.isNull(possibleInfectionDateColumn) && cursor.isNull(noInfectionDateColumn) && cursor.isNull(testTypeColumn) && cursor.isNull(tokenColumn) && cursor.isNull(revisionTokenColumn) && cursor.isNull(hmacKeyColumn) && cursor.isNull(verificationCertificateColumn)) {
                    arrayList.add(new PositiveDiagnosisReport(id, verified, uploaded, reportDate, positiveDiagnosisVerification));
                } else {
                    String verificationTestCode = cursor.isNull(verificationTestCodeColumn) ? null : cursor.getString(verificationTestCodeColumn);
                    Long symptomsStartMillis = cursor.isNull(symptomsStartDateColumn) ? null : Long.valueOf(cursor.getLong(symptomsStartDateColumn));
                    Instant symptomsStartDate = dateConverter.toInstant(symptomsStartMillis);
                    boolean noSymptoms = cursor.getInt(noSymptomsColumn) != 0;
                    Long testDateMillis = cursor.isNull(testDateColumn) ? null : Long.valueOf(cursor.getLong(testDateColumn));
                    Instant testDate = dateConverter.toInstant(testDateMillis);
                    Long possibleInfectionMillis = cursor.isNull(possibleInfectionDateColumn) ? null : Long.valueOf(cursor.getLong(possibleInfectionDateColumn));
                    Instant possibleInfectionDate = dateConverter.toInstant(possibleInfectionMillis);
                    boolean noInfectionDate = cursor.getInt(noInfectionDateColumn) != 0;
                    String testType = cursor.isNull(testTypeColumn) ? null : cursor.getString(testTypeColumn);
                    String token = cursor.isNull(tokenColumn) ? null : cursor.getString(tokenColumn);
                    String revisionToken = cursor.isNull(revisionTokenColumn) ? null : cursor.getString(revisionTokenColumn);
                    byte[] hmacKey = cursor.isNull(hmacKeyColumn) ? null : cursor.getBlob(hmacKeyColumn);
                    String verificationCertificate = cursor.isNull(verificationCertificateColumn) ? null : cursor.getString(verificationCertificateColumn);
                    // Results come newest first because the query orders by report date
                    // descending.
                    arrayList.add(new PositiveDiagnosisReport(id, verified, uploaded, reportDate, new PositiveDiagnosisVerification(verificationTestCode, symptomsStartDate, noSymptoms, testDate, possibleInfectionDate, noInfectionDate, testType, token, revisionToken, hmacKey, verificationCertificate)));
                }
            }
            return arrayList;
        } finally {
            cursor.close();
            query.m();
        }
    }

    @Override
    public Object deleteAll(d_2<? super m_2> _continuation) {
        // The delete runs as a suspending write inside a transaction; setting the transaction
        // successful only after the statement runs means a throwing delete is rolled back.
        return n_2.b(this.database, true, new Callable<m_2>() {
            @Override
            public m_2 call() {
                f_2 acquire = deleteAllStatement.a();
                database.e();
                try {
                    acquire.x();
                    database.A();
                    return m_2.a;
                } finally {
                    // The transaction end and the statement release sit in finally so the shared
                    // prepared statement is returned even when the delete throws.
                    database.i();
                    deleteAllStatement.f(acquire);
                }
            }
        }, _continuation);
    }

    public PositiveDiagnosisReportDaoImpl(k_2 database) {
        this.dateConverter = new n7.DateConverter();
        this.database = database;
        // Binding order must match the column list of the insert: id, verified, uploaded and
        // reportDate fill positions 1 to 4, and the embedded verification fills 5 to 15.
        new r_2<PositiveDiagnosisReport>(database) {

            @Override
            public String d() {
                return "INSERT OR ABORT INTO `positive_diagnosis_report` (`id`,`verified`,`uploaded`,`reportDate`,`verificationTestCode`,`symptomsStartDate`,`noSymptoms`,`testDate`,`possibleInfectionDate`,`noInfectionDate`,`testType`,`token`,`revisionToken`,`hmacKey`,`verificationCertificate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 acquire, PositiveDiagnosisReport positiveDiagnosisReport) {
                if (positiveDiagnosisReport.getId() == null) {
                    acquire.D(1);
                } else {
                    acquire.s(1, positiveDiagnosisReport.getId());
                }
                acquire.t(2, positiveDiagnosisReport.getVerified() ? 1 : 0);
                acquire.t(3, positiveDiagnosisReport.getUploaded() ? 1 : 0);
                Long reportDateMillis = dateConverter.fromInstant(positiveDiagnosisReport.getReportDate());
                if (reportDateMillis == null) {
                    acquire.D(4);
                } else {
                    acquire.t(4, reportDateMillis);
                }
                PositiveDiagnosisVerification verificationData = positiveDiagnosisReport.getVerificationData();
                if (verificationData != null) {
                    if (verificationData.getVerificationTestCode() == null) {
                        acquire.D(5);
                    } else {
                        acquire.s(5, verificationData.getVerificationTestCode());
                    }
                    Long symptomsStartMillis = dateConverter.fromInstant(verificationData.getSymptomsStartDate());
                    if (symptomsStartMillis == null) {
                        acquire.D(6);
                    } else {
                        acquire.t(6, symptomsStartMillis);
                    }
                    acquire.t(7, verificationData.getNoSymptoms() ? 1 : 0);
                    Long testDateMillis = dateConverter.fromInstant(verificationData.getTestDate());
                    if (testDateMillis == null) {
                        acquire.D(8);
                    } else {
                        acquire.t(8, testDateMillis);
                    }
                    Long possibleInfectionMillis = dateConverter.fromInstant(verificationData.getPossibleInfectionDate());
                    if (possibleInfectionMillis == null) {
                        acquire.D(9);
                    } else {
                        acquire.t(9, possibleInfectionMillis);
                    }
                    acquire.t(10, verificationData.getNoInfectionDate() ? 1 : 0);
                    if (verificationData.getTestType() == null) {
                        acquire.D(11);
                    } else {
                        acquire.s(11, verificationData.getTestType());
                    }
                    if (verificationData.getToken() == null) {
                        acquire.D(12);
                    } else {
                        acquire.s(12, verificationData.getToken());
                    }
                    if (verificationData.getRevisionToken() == null) {
                        acquire.D(13);
                    } else {
                        acquire.s(13, verificationData.getRevisionToken());
                    }
                    if (verificationData.getHmacKey() == null) {
                        acquire.D(14);
                    } else {
                        acquire.B(14, verificationData.getHmacKey());
                    }
                    if (verificationData.getVerificationCertificate() == null) {
                        acquire.D(15);
                        // Each branch returns here so the all-null block below runs only when
                        // there is no verification object.
                        return;
                    } else {
                        acquire.s(15, verificationData.getVerificationCertificate());
                        return;
                    }
                }
                // A missing verification is stored as eleven nulls, which the read path turns back
                // into a null verification.
                acquire.D(5);
                acquire.D(6);
                acquire.D(7);
                acquire.D(8);
                acquire.D(9);
                acquire.D(10);
                acquire.D(11);
                acquire.D(12);
                acquire.D(13);
                acquire.D(14);
                acquire.D(15);
            }
        };
        new q_2<PositiveDiagnosisReport>(database) {
            @Override
            public String d() {
                return "DELETE FROM `positive_diagnosis_report` WHERE `id` = ?";
            }
        };
        new q_2<PositiveDiagnosisReport>(database) {

            @Override
            public String d() {
                return "UPDATE OR ABORT `positive_diagnosis_report` SET `id` = ?,`verified` = ?,`uploaded` = ?,`reportDate` = ?,`verificationTestCode` = ?,`symptomsStartDate` = ?,`noSymptoms` = ?,`testDate` = ?,`possibleInfectionDate` = ?,`noInfectionDate` = ?,`testType` = ?,`token` = ?,`revisionToken` = ?,`hmacKey` = ?,`verificationCertificate` = ? WHERE `id` = ?";
            }
        };
        // Only this statement is kept; it is reused through acquire and release in deleteAll.
        this.deleteAllStatement = new l0_2(database) {
            @Override
            public String d() {
                return "DELETE FROM positive_diagnosis_report";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
