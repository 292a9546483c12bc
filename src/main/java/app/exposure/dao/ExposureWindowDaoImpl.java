/*
 * Implements the exposure window DAO over Room: it reads every row of exposure_window into
 * CovidExposureWindow objects and deletes the whole table in one transaction. Reads run blocking
 * on the caller's thread, while the delete is a suspend function run through CoroutinesRoom. The
 * date and scanInstances columns pass through the converters held as fields; the other columns are
 * copied as they are.
 */
package app.exposure.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.selbetor.app.data.model.CovidExposureWindow;
import org.selbetor.app.data.model.DateConverter;
import org.selbetor.app.data.model.ScanInstancesConverter;

public final class ExposureWindowDaoImpl implements ExposureWindowDao {
    private final RoomDatabase database;
    /**
     * Compiled once and reused by each deleteAll call; every acquire is paired with a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Built once per DAO and reused for every row read.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final ScanInstancesConverter scanInstancesConverter = new ScanInstancesConverter();

    public ExposureWindowDaoImpl(RoomDatabase database) {
        this.database = database;
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM exposure_window";
            }
        };
    }

    @Override
    public List<CovidExposureWindow> getExposureWindows() {
        // No bound arguments, hence the count of 0; the query object comes from a pool and goes
        // back in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM exposure_window", 0);
        // Room's check against running this blocking query from within a suspending transaction.
        database.assertNotSuspendingTransaction();
        // false: the cursor is read directly, not copied into memory first; null: no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so the table's column order doesn't matter; a missing
            // column throws before any row is read.
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int scanInstancesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scanInstances");
            int reportTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reportType");
            int infectiousnessColumn = CursorUtil.getColumnIndexOrThrow(cursor, "infectiousness");
            int calibrationConfidenceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "calibrationConfidence");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sized to the row count; an empty table gives an empty list, not null.
            ArrayList<CovidExposureWindow> windows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row becomes one window; a date cell of 1600000000000, for example, becomes
                // the Instant that many milliseconds after the epoch, and the scanInstances JSON
                // text becomes a list through Gson.
                windows.add(new CovidExposureWindow(
                        dateConverter.toInstant(cursor.getLong(dateColumn)),
                        scanInstancesConverter.toScanInstances(cursor.getString(scanInstancesColumn)),
                        cursor.getInt(reportTypeColumn),
                        cursor.getInt(infectiousnessColumn),
                        cursor.getInt(calibrationConfidenceColumn),
                        cursor.getString(idColumn)));
            }
            return windows;
        } finally {
            // Closed and released even when a column is missing or a row fails to convert.
            cursor.close();
            query.release();
        }
    }

    /**
     * This is the Kotlin suspend function as Java sees it: the continuation comes last, and the
     * return value is either the result or a suspension marker.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // true: Room runs the block as a transaction on its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Reached only if the delete didn't throw; otherwise endTransaction rolls the
                    // delete back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Returns the statement so the next deleteAll can reuse it.
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Lists no converters to be supplied from outside; the two this DAO uses are created in its
     * own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
