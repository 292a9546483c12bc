/*
 * Reads and clears the positive_diagnosis_report table through Room. getLatestRevisionToken and
 * deleteAll are suspending calls run through CoroutinesRoom, while getUploadedReports blocks the
 * calling thread and maps each uploaded row to a PositiveDiagnosisReport, rebuilding its embedded
 * PositiveDiagnosisVerification from eleven nullable columns. Instant values pass through the
 * shared DateConverter to and from the Long values stored in the date columns. Both read methods
 * acquire a RoomSQLiteQuery from Room's pool and release it in a finally block after closing the
 * cursor. deleteAll instead borrows a statement that is compiled once and reused.
 */
package app.exposure.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.time.Instant;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.selbetor.app.data.model.DateConverter;
import org.selbetor.app.data.model.PositiveDiagnosisReport;
import org.selbetor.app.data.model.PositiveDiagnosisVerification;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PositiveDiagnosisReportDaoImpl implements PositiveDiagnosisReportDao {
    /**
     * Database that every query and statement in this DAO runs against; it is handed to
     * CoroutinesRoom and DBUtil on each call.
     */
    public final RoomDatabase database;
    /**
     * Compiled once and reused across calls: deleteAll acquires it, runs it and hands it back with
     * release, so it must only be used inside such an acquire/release pair.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Converts between Instant and the Long stored in the date columns; used for reportDate and
     * for the three verification dates when reading rows.
     */
    public final DateConverter dateConverter;

    @Override
    public Object getLatestRevisionToken(Continuation<? super String> continuation) {
        // Only uploaded rows count, newest reportDate first, and LIMIT 1 keeps just the top row;
        // if that newest row has a NULL revisionToken the result is null even when an older
        // uploaded row carries one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT revisionToken FROM positive_diagnosis_report WHERE uploaded = 1 ORDER BY reportDate DESC LIMIT 1", 0);

        // The false flag runs the read outside a transaction, and the cancellation signal lets the
        // query be aborted when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            @Override
            public String call() {
                Cursor c = DBUtil.query(database, query, false, null);
                try {
                    String result = null;
                    // With no uploaded rows the cursor is empty and result stays null, so the
                    // caller gets the same null for no row as for a row whose token is NULL.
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
                    // Released here rather than after execute returns, because the callable may
                    // still be running at that point; releasing early could hand the pooled query
                    // object to another caller while it is in use.
                    query.release();
                }
            }
        }, continuation);
    }


    @Override
    public List<PositiveDiagnosisReport> getUploadedReports() {
        // Each column is looked up by name below, so the order of this select list does not fix
        // any index. Rows come back newest reportDate first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `verificationTestCode`, `symptomsStartDate`, `noSymptoms`, `testDate`, `possibleInfectionDate`, `noInfectionDate`, `testType`, `token`, `revisionToken`, `hmacKey`, `verificationCertificate`, `positive_diagnosis_report`.`id` AS `id`, `positive_diagnosis_report`.`verified` AS `verified`, `positive_diagnosis_report`.`uploaded` AS `uploaded`, `positive_diagnosis_report`.`reportDate` AS `reportDate` FROM positive_diagnosis_report WHERE uploaded = 1 ORDER BY reportDate DESC", 0);
        // This is a blocking read, and Room throws here if it is called while a suspending
        // transaction is in progress on this database.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is missing from the
            // result, so a renamed column fails here before any row is read.
            int verificationTestCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verificationTestCode");
            int symptomsStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "symptomsStartDate");
            int noSymptomsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "noSymptoms");
            int testDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "testDate");
            int possibleInfectionDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "possibleInfectionDate");
            int noInfectionDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "noInfectionDate");
            int testTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "testType");
            int tokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int revisionTokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "revisionToken");
            int hmacKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hmacKey");
            int verificationCertificateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verificationCertificate");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int verifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
            int uploadedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            int reportDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reportDate");
            // Presized to the row count; an empty table gives an empty list, not null.
            ArrayList<PositiveDiagnosisReport> reports = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                // Booleans are stored as integers, and any non-zero value reads as true.
                boolean verified = cursor.getInt(verifiedColumn) != 0;
                boolean uploaded = cursor.getInt(uploadedColumn) != 0;
                Long reportDateMillis = cursor.isNull(reportDateColumn) ? null : Long.valueOf(cursor.getLong(reportDateColumn));
                // reportDate may still be null at this point; how null is mapped is left to
                // DateConverter.
                Instant reportDate = dateConverter.toInstant(reportDateMillis);
                // The embedded verification is absent when all of its columns are null
                if (cursor.isNull(verificationTestCodeColumn) && cursor.isNull(symptomsStartDateColumn) && cursor.isNull(noSymptomsColumn) && cursor.isNull(testDateColumn) && cursor.isNull(possibleInfectionDateColumn) && cursor.isNull(noInfectionDateColumn) && cursor.isNull(testTypeColumn) && cursor.isNull(tokenColumn) && cursor.isNull(revisionTokenColumn) && cursor.isNull(hmacKeyColumn) && cursor.isNull(verificationCertificateColumn)) {
                    // No verification object is built, so callers must expect a null
                    // verificationData on such reports.
                    reports.add(new PositiveDiagnosisReport(id, verified, uploaded, reportDate, null));
                } else {
                    // Example: a row with only testType set fails the all-null check and comes
                    // here, giving a verification whose other strings and dates are null.
                    String verificationTestCode = cursor.isNull(verificationTestCodeColumn) ? null : cursor.getString(verificationTestCodeColumn);
                    Long symptomsStartMillis = cursor.isNull(symptomsStartDateColumn) ? null : Long.valueOf(cursor.getLong(symptomsStartDateColumn));
                    Instant symptomsStartDate = dateConverter.toInstant(symptomsStartMillis);
                    // Unlike the nullable fields, the two flags are read without a null check and
                    // become plain booleans.
                    boolean noSymptoms = cursor.getInt(noSymptomsColumn) != 0;
                    Long testDateMillis = cursor.isNull(testDateColumn) ? null : Long.valueOf(cursor.getLong(testDateColumn));
                    Instant testDate = dateConverter.toInstant(testDateMillis);
                    Long possibleInfectionMillis = cursor.isNull(possibleInfectionDateColumn) ? null : Long.valueOf(cursor.getLong(possibleInfectionDateColumn));
                    Instant possibleInfectionDate = dateConverter.toInstant(possibleInfectionMillis);
                    boolean noInfectionDate = cursor.getInt(noInfectionDateColumn) != 0;
                    String testType = cursor.isNull(testTypeColumn) ? null : cursor.getString(testTypeColumn);
                    String token = cursor.isNull(tokenColumn) ? null : cursor.getString(tokenColumn);
                    String revisionToken = cursor.isNull(revisionTokenColumn) ? null : cursor.getString(revisionTokenColumn);
                    // hmacKey is the only blob column and is read as raw bytes.
                    byte[] hmacKey = cursor.isNull(hmacKeyColumn) ? null : cursor.getBlob(hmacKeyColumn);
                    String verificationCertificate = cursor.isNull(verificationCertificateColumn) ? null : cursor.getString(verificationCertificateColumn);
                    reports.add(new PositiveDiagnosisReport(id, verified, uploaded, reportDate, new PositiveDiagnosisVerification(verificationTestCode, symptomsStartDate, noSymptoms, testDate, possibleInfectionDate, noInfectionDate, testType, token, revisionToken, hmacKey, verificationCertificate)));
                }
            }
            return reports;
        } finally {
            // Runs even when mapping a row throws, so the cursor is closed and the pooled query
            // returned on every path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag has CoroutinesRoom run the callable inside a transaction; unlike the read,
        // no cancellation signal is passed.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction starts and released only after endTransaction,
                // so the shared statement is never handed out while this delete is still using it.
                SupportSQLiteStatement acquire = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Without this call endTransaction would roll back, so the delete only takes
                    // effect once executeUpdateDelete has returned without throwing.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Creates the DateConverter and the shared delete-all statement, which the query methods then
     * read through the fields set here.
     */
    public PositiveDiagnosisReportDaoImpl(RoomDatabase database) {
        this.dateConverter = new DateConverter();
        this.database = database;
        final var insertionAdapter = new EntityInsertionAdapter<PositiveDiagnosisReport>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `positive_diagnosis_report` (`id`,`verified`,`uploaded`,`reportDate`,`verificationTestCode`,`symptomsStartDate`,`noSymptoms`,`testDate`,`possibleInfectionDate`,`noInfectionDate`,`testType`,`token`,`revisionToken`,`hmacKey`,`verificationCertificate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement acquire, PositiveDiagnosisReport positiveDiagnosisReport) {
                if (positiveDiagnosisReport.getId() == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, positiveDiagnosisReport.getId());
                }
                acquire.bindLong(2, positiveDiagnosisReport.getVerified() ? 1 : 0);
                acquire.bindLong(3, positiveDiagnosisReport.getUploaded() ? 1 : 0);
                Long reportDateMillis = dateConverter.fromInstant(positiveDiagnosisReport.getReportDate());
                if (reportDateMillis == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindLong(4, reportDateMillis);
                }
                PositiveDiagnosisVerification verificationData = positiveDiagnosisReport.getVerificationData();
                if (verificationData != null) {
                    if (verificationData.getVerificationTestCode() == null) {
                        acquire.bindNull(5);
                    } else {
                        acquire.bindString(5, verificationData.getVerificationTestCode());
                    }
                    Long symptomsStartMillis = dateConverter.fromInstant(verificationData.getSymptomsStartDate());
                    if (symptomsStartMillis == null) {
                        acquire.bindNull(6);
                    } else {
                        acquire.bindLong(6, symptomsStartMillis);
                    }
                    acquire.bindLong(7, verificationData.getNoSymptoms() ? 1 : 0);
                    Long testDateMillis = dateConverter.fromInstant(verificationData.getTestDate());
                    if (testDateMillis == null) {
                        acquire.bindNull(8);
                    } else {
                        acquire.bindLong(8, testDateMillis);
                    }
                    Long possibleInfectionMillis = dateConverter.fromInstant(verificationData.getPossibleInfectionDate());
                    if (possibleInfectionMillis == null) {
                        acquire.bindNull(9);
                    } else {
                        acquire.bindLong(9, possibleInfectionMillis);
                    }
                    acquire.bindLong(10, verificationData.getNoInfectionDate() ? 1 : 0);
                    if (verificationData.getTestType() == null) {
                        acquire.bindNull(11);
                    } else {
                        acquire.bindString(11, verificationData.getTestType());
                    }
                    if (verificationData.getToken() == null) {
                        acquire.bindNull(12);
                    } else {
                        acquire.bindString(12, verificationData.getToken());
                    }
                    if (verificationData.getRevisionToken() == null) {
                        acquire.bindNull(13);
                    } else {
                        acquire.bindString(13, verificationData.getRevisionToken());
                    }
                    if (verificationData.getHmacKey() == null) {
                        acquire.bindNull(14);
                    } else {
                        acquire.bindBlob(14, verificationData.getHmacKey());
                    }
                    if (verificationData.getVerificationCertificate() == null) {
                        acquire.bindNull(15);
                        return;
                    } else {
                        acquire.bindString(15, verificationData.getVerificationCertificate());
                        return;
                    }
                }
                acquire.bindNull(5);
                acquire.bindNull(6);
                acquire.bindNull(7);
                acquire.bindNull(8);
                acquire.bindNull(9);
                acquire.bindNull(10);
                acquire.bindNull(11);
                acquire.bindNull(12);
                acquire.bindNull(13);
                acquire.bindNull(14);
                acquire.bindNull(15);
            }
        };
        new EntityDeletionOrUpdateAdapter<PositiveDiagnosisReport>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `positive_diagnosis_report` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement acquire, PositiveDiagnosisReport positiveDiagnosisReport) {
                acquire.bindString(1, positiveDiagnosisReport.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<PositiveDiagnosisReport>(database) {

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `positive_diagnosis_report` SET `id` = ?,`verified` = ?,`uploaded` = ?,`reportDate` = ?,`verificationTestCode` = ?,`symptomsStartDate` = ?,`noSymptoms` = ?,`testDate` = ?,`possibleInfectionDate` = ?,`noInfectionDate` = ?,`testType` = ?,`token` = ?,`revisionToken` = ?,`hmacKey` = ?,`verificationCertificate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement acquire, PositiveDiagnosisReport positiveDiagnosisReport) {
                insertionAdapter.bind(acquire, positiveDiagnosisReport);
                acquire.bindString(16, positiveDiagnosisReport.getId());
            }
        };
        // The SQL is compiled when the statement is first acquired and reused after that; with no
        // WHERE clause it empties the whole table.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM positive_diagnosis_report";
            }
        };
    }

    /**
     * Returns an empty list, so this DAO declares no extra type converters to Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
