/*
 * Defines the SQLite schema behind the app's Room database and hands out its DAO objects.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the seven tables, drops them on
 * destructive migration, validates them after migration and forwards lifecycle events to
 * registered callbacks. The invalidation tracker watches the same seven tables so that observers
 * are notified when any of them changes. clearAllTables empties every table in one transaction and
 * then compacts the file. The two DAO getters build their implementations lazily, at most once,
 * and getRequiredTypeConverters tells Room which converter classes those implementations need.
 */
package org.selbetor.app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.exposure.dao.PositiveDiagnosisReportDao;
import app.exposure.dao.PositiveDiagnosisReportDaoImpl;
import app.exposure.dao.ExposureWindowDao;
import app.exposure.dao.ExposureWindowDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that Room instantiates; every table name listed here must stay the same
 * across the create, drop, validation, invalidation and clear steps.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until exposureWindowDao first runs; volatile so a thread reading it outside
   * the lock sees a fully constructed object.
   */
  public volatile ExposureWindowDao exposureDao;

  /**
   * Cached DAO for diagnosis reports, set lazily by positiveDiagnosisDao under the same rules as
   * exposureDao.
   */
  public volatile PositiveDiagnosisReportDao positiveDiagnosisDao;

  /**
   * Called by Room once while the database is being built; the returned helper opens the file
   * lazily, and the delegate's callbacks run on that first open.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 4 is the schema version: Room runs migrations when a file has a lower
    // version, and it falls back to dropAllTables plus createAllTables only if destructive
    // migration is allowed. The first hash string is compared against the one stored in
    // room_master_table on open, so it must match the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on first creation of the file and after a destructive drop; IF NOT EXISTS keeps a
      // repeated call from failing on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns without NOT NULL, such as verificationTestCode in positive_diagnosis_report,
        // must be declared with notNull false in onValidateSchema, otherwise validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exposure_window` (`date` INTEGER NOT NULL, `scanInstances` TEXT NOT NULL, `reportType` INTEGER NOT NULL, `infectiousness` INTEGER NOT NULL, `calibrationConfidence` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_exposure` (`date` INTEGER NOT NULL, `exposureLevel` TEXT NOT NULL, `high_exposure_veryClose` INTEGER NOT NULL, `high_exposure_close` INTEGER NOT NULL, `high_exposure_far` INTEGER NOT NULL, `low_exposure_veryClose` INTEGER NOT NULL, `low_exposure_close` INTEGER NOT NULL, `low_exposure_far` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `positive_diagnosis_report` (`id` TEXT NOT NULL, `verified` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `reportDate` INTEGER NOT NULL, `verificationTestCode` TEXT, `symptomsStartDate` INTEGER, `noSymptoms` INTEGER, `testDate` INTEGER, `possibleInfectionDate` INTEGER, `noInfectionDate` INTEGER, `testType` TEXT, `token` TEXT, `revisionToken` TEXT, `hmacKey` BLOB, `verificationCertificate` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_file` (`region` TEXT NOT NULL, `batch` INTEGER NOT NULL, `key` TEXT NOT NULL, `url` TEXT NOT NULL, `providedTime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `configId` TEXT, `messagingId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_configuration` (`id` TEXT NOT NULL, `exposurePeriodDays` INTEGER NOT NULL, `sendExposureNotificationsStartTime` TEXT NOT NULL, `sendExposureNotificationsEndTime` TEXT NOT NULL, `excludeDaysRelativeToPossibleInfectedDay` TEXT NOT NULL, `riskLevelsForDaysRelativeToSymptomsStartDay` TEXT NOT NULL, `riskLevelsForDaysRelativeToTestDay` TEXT NOT NULL, `lowExposureDuration` INTEGER NOT NULL, `highExposureDuration` INTEGER NOT NULL, `attenuationBuckets` TEXT NOT NULL, `attenuationWeights` TEXT NOT NULL, `infectiousnessWeights` TEXT NOT NULL, `reportTypeWeights` TEXT NOT NULL, `keysBeforeSymptomsOnset` INTEGER NOT NULL, `keysAfterSymptomsOnset` INTEGER NOT NULL, `keysBeforeTestDate` INTEGER NOT NULL, `keysAfterTestDate` INTEGER NOT NULL, `verificationApiKey` TEXT NOT NULL, `verificationUrl` TEXT NOT NULL, `tekUploadUrl` TEXT NOT NULL, `tekDownloadIndexUrl` TEXT NOT NULL, `tekDownloadBaseUrl` TEXT NOT NULL, `daysSinceOnsetToInfectiousness` TEXT NOT NULL, `infectiousnessWithoutOnset` INTEGER NOT NULL, `defaultReportType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // app_messaging has a two-column primary key, so one id may have several rows, one per
        // language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_messaging` (`id` TEXT NOT NULL, `language` TEXT NOT NULL, `nextSteps` TEXT NOT NULL, `vaccinationInfo` TEXT NOT NULL, `verificationCodeInfo` TEXT NOT NULL, PRIMARY KEY(`id`, `language`))");
        // Bookkeeping table that Room reads on every open to detect a schema change made without a
        // version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps a single row, overwriting the old hash when
        // the tables are re-created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a86d3e649f9c8fd0c4938f7bb571b18')");
      }

      // Used only on destructive migration; dropping every table and then notifying callbacks lets
      // listeners react to lost data before createAllTables rebuilds the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `exposure_window`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_exposure`");
        _db.execSQL("DROP TABLE IF EXISTS `positive_diagnosis_report`");
        _db.execSQL("DROP TABLE IF EXISTS `key_file`");
        _db.execSQL("DROP TABLE IF EXISTS `community`");
        _db.execSQL("DROP TABLE IF EXISTS `app_configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `app_messaging`");
        // mCallbacks is null when no callback was registered on the builder, so each loop is
        // guarded; an index loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks see empty tables and can seed
      // data.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database must be stored before the tracker is initialised, because the tracker
        // and any queries that callbacks issue use it.
        mDatabase = _db;
        // Installs the tracker's change-tracking setup on this connection before callbacks run, so
        // writes made inside onOpen callbacks are also observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration; it removes FTS content-sync triggers so that migration
      // statements do not fire triggers tied to an older table layout.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations to confirm that the migrated tables match the entity definitions
      // exactly. Tables are checked in a fixed order, and the first mismatch returns a failed
      // result that Room turns into an error carrying the expected and found descriptions. Each
      // TableInfo.Column takes the name, type affinity, not-null flag, primary key position (0
      // means not part of the key), default value and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count; columns are keyed by name,
        // so their order in CREATE TABLE does not matter.
        final HashMap<String, TableInfo.Column> _columnsExposureWindow = new HashMap<String, TableInfo.Column>(6);
        _columnsExposureWindow.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposureWindow.put("scanInstances", new TableInfo.Column("scanInstances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposureWindow.put("reportType", new TableInfo.Column("reportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposureWindow.put("infectiousness", new TableInfo.Column("infectiousness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExposureWindow.put("calibrationConfidence", new TableInfo.Column("calibrationConfidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks id as the first and only primary key column, matching PRIMARY
        // KEY(`id`).
        _columnsExposureWindow.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExposureWindow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExposureWindow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExposureWindow = new TableInfo("exposure_window", _columnsExposureWindow, _foreignKeysExposureWindow, _indicesExposureWindow);
        // Reads the live layout from the database; comparing it with the expected TableInfo checks
        // columns, foreign keys and indices, and here the expected foreign key and index sets are
        // empty.
        final TableInfo _existingExposureWindow = TableInfo.read(_db, "exposure_window");
        if (!_infoExposureWindow.equals(_existingExposureWindow)) {
          // The message names the table and its entity class, so a failed migration can be traced
          // to the entity whose definition changed.
          return new RoomOpenHelper.ValidationResult(false, "exposure_window(org.selbetor.app.data.model.CovidExposureWindow).\n"
                  + " Expected:\n" + _infoExposureWindow + "\n"
                  + " Found:\n" + _existingExposureWindow);
        }
        // Same check for daily_exposure, which has no id column: date, at position 1, is the whole
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsDailyExposure = new HashMap<String, TableInfo.Column>(8);
        _columnsDailyExposure.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("exposureLevel", new TableInfo.Column("exposureLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("high_exposure_veryClose", new TableInfo.Column("high_exposure_veryClose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("high_exposure_close", new TableInfo.Column("high_exposure_close", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("high_exposure_far", new TableInfo.Column("high_exposure_far", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("low_exposure_veryClose", new TableInfo.Column("low_exposure_veryClose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("low_exposure_close", new TableInfo.Column("low_exposure_close", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyExposure.put("low_exposure_far", new TableInfo.Column("low_exposure_far", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyExposure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyExposure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyExposure = new TableInfo("daily_exposure", _columnsDailyExposure, _foreignKeysDailyExposure, _indicesDailyExposure);
        final TableInfo _existingDailyExposure = TableInfo.read(_db, "daily_exposure");
        if (!_infoDailyExposure.equals(_existingDailyExposure)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_exposure(org.selbetor.app.data.model.DailyExposure).\n"
                  + " Expected:\n" + _infoDailyExposure + "\n"
                  + " Found:\n" + _existingDailyExposure);
        }
        // Fifteen columns; only the first four are not null, and the rest may hold null, including
        // the BLOB hmacKey.
        final HashMap<String, TableInfo.Column> _columnsPositiveDiagnosisReport = new HashMap<String, TableInfo.Column>(15);
        _columnsPositiveDiagnosisReport.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("verificationTestCode", new TableInfo.Column("verificationTestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("symptomsStartDate", new TableInfo.Column("symptomsStartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("noSymptoms", new TableInfo.Column("noSymptoms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("testDate", new TableInfo.Column("testDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("possibleInfectionDate", new TableInfo.Column("possibleInfectionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("noInfectionDate", new TableInfo.Column("noInfectionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("testType", new TableInfo.Column("testType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("revisionToken", new TableInfo.Column("revisionToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("hmacKey", new TableInfo.Column("hmacKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositiveDiagnosisReport.put("verificationCertificate", new TableInfo.Column("verificationCertificate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPositiveDiagnosisReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPositiveDiagnosisReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPositiveDiagnosisReport = new TableInfo("positive_diagnosis_report", _columnsPositiveDiagnosisReport, _foreignKeysPositiveDiagnosisReport, _indicesPositiveDiagnosisReport);
        final TableInfo _existingPositiveDiagnosisReport = TableInfo.read(_db, "positive_diagnosis_report");
        if (!_infoPositiveDiagnosisReport.equals(_existingPositiveDiagnosisReport)) {
          return new RoomOpenHelper.ValidationResult(false, "positive_diagnosis_report(org.selbetor.app.data.model.PositiveDiagnosisReport).\n"
                  + " Expected:\n" + _infoPositiveDiagnosisReport + "\n"
                  + " Found:\n" + _existingPositiveDiagnosisReport);
        }
        // Checks key_file, whose six columns are all not null, with id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsKeyFile = new HashMap<String, TableInfo.Column>(6);
        _columnsKeyFile.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyFile.put("batch", new TableInfo.Column("batch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyFile.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyFile.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyFile.put("providedTime", new TableInfo.Column("providedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyFile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyFile = new TableInfo("key_file", _columnsKeyFile, _foreignKeysKeyFile, _indicesKeyFile);
        final TableInfo _existingKeyFile = TableInfo.read(_db, "key_file");
        if (!_infoKeyFile.equals(_existingKeyFile)) {
          return new RoomOpenHelper.ValidationResult(false, "key_file(org.selbetor.app.data.model.KeyFile).\n"
                  + " Expected:\n" + _infoKeyFile + "\n"
                  + " Found:\n" + _existingKeyFile);
        }
        // Checks community; configId and messagingId are nullable, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(4);
        _columnsCommunity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("configId", new TableInfo.Column("configId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("messagingId", new TableInfo.Column("messagingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunity = new TableInfo("community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        final TableInfo _existingCommunity = TableInfo.read(_db, "community");
        if (!_infoCommunity.equals(_existingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "community(org.selbetor.app.data.model.Community).\n"
                  + " Expected:\n" + _infoCommunity + "\n"
                  + " Found:\n" + _existingCommunity);
        }
        // Checks app_configuration, the widest table at 25 columns, all not null; list-like
        // settings such as attenuationBuckets are stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(25);
        _columnsConfiguration.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("exposurePeriodDays", new TableInfo.Column("exposurePeriodDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("sendExposureNotificationsStartTime", new TableInfo.Column("sendExposureNotificationsStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("sendExposureNotificationsEndTime", new TableInfo.Column("sendExposureNotificationsEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("excludeDaysRelativeToPossibleInfectedDay", new TableInfo.Column("excludeDaysRelativeToPossibleInfectedDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("riskLevelsForDaysRelativeToSymptomsStartDay", new TableInfo.Column("riskLevelsForDaysRelativeToSymptomsStartDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("riskLevelsForDaysRelativeToTestDay", new TableInfo.Column("riskLevelsForDaysRelativeToTestDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("lowExposureDuration", new TableInfo.Column("lowExposureDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("highExposureDuration", new TableInfo.Column("highExposureDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("attenuationBuckets", new TableInfo.Column("attenuationBuckets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("attenuationWeights", new TableInfo.Column("attenuationWeights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("infectiousnessWeights", new TableInfo.Column("infectiousnessWeights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("reportTypeWeights", new TableInfo.Column("reportTypeWeights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("keysBeforeSymptomsOnset", new TableInfo.Column("keysBeforeSymptomsOnset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("keysAfterSymptomsOnset", new TableInfo.Column("keysAfterSymptomsOnset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("keysBeforeTestDate", new TableInfo.Column("keysBeforeTestDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("keysAfterTestDate", new TableInfo.Column("keysAfterTestDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("verificationApiKey", new TableInfo.Column("verificationApiKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("verificationUrl", new TableInfo.Column("verificationUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("tekUploadUrl", new TableInfo.Column("tekUploadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("tekDownloadIndexUrl", new TableInfo.Column("tekDownloadIndexUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("tekDownloadBaseUrl", new TableInfo.Column("tekDownloadBaseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("daysSinceOnsetToInfectiousness", new TableInfo.Column("daysSinceOnsetToInfectiousness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("infectiousnessWithoutOnset", new TableInfo.Column("infectiousnessWithoutOnset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("defaultReportType", new TableInfo.Column("defaultReportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("app_configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "app_configuration");
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "app_configuration(org.selbetor.app.data.model.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // Checks app_messaging; positions 1 and 2 encode the composite key order, id first and
        // then language, so swapping them makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsMessaging = new HashMap<String, TableInfo.Column>(5);
        _columnsMessaging.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("language", new TableInfo.Column("language", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("nextSteps", new TableInfo.Column("nextSteps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("vaccinationInfo", new TableInfo.Column("vaccinationInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("verificationCodeInfo", new TableInfo.Column("verificationCodeInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessaging = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessaging = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessaging = new TableInfo("app_messaging", _columnsMessaging, _foreignKeysMessaging, _indicesMessaging);
        final TableInfo _existingMessaging = TableInfo.read(_db, "app_messaging");
        if (!_infoMessaging.equals(_existingMessaging)) {
          return new RoomOpenHelper.ValidationResult(false, "app_messaging(org.selbetor.app.data.model.Messaging).\n"
                  + " Expected:\n" + _infoMessaging + "\n"
                  + " Found:\n" + _existingMessaging);
        }
        // Reached only if all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a86d3e649f9c8fd0c4938f7bb571b18", "6e0de978177c57fa3d7bfcdddd8decca");
    // Builds the open-helper configuration from the builder's context and database name, and
    // attaches the callback above so that create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so it decides which SQLite implementation backs
    // this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The shadow table map and the view map are both empty because no table here is FTS-backed and
   * no view is declared. Only the seven names given at the end are observed, so a table added to
   * createAllTables must be added here too, or its changes will not notify observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exposure_window","daily_exposure","positive_diagnosis_report","key_file","community","app_configuration","app_messaging");
  }

  /**
   * Deletes every row while keeping the schema. Calling it on the main thread is rejected by
   * assertNotMainThread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Obtaining the writable database may open the file and run the create or migrate callbacks
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the superclass so Room's own transaction handling applies.
      // All seven deletes then commit together, or none do if one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exposure_window`");
      _db.execSQL("DELETE FROM `daily_exposure`");
      _db.execSQL("DELETE FROM `positive_diagnosis_report`");
      _db.execSQL("DELETE FROM `key_file`");
      _db.execSQL("DELETE FROM `community`");
      _db.execSQL("DELETE FROM `app_configuration`");
      _db.execSQL("DELETE FROM `app_messaging`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block commits or rolls back, and the checkpoint and VACUUM still run even when
      // a delete throws, before that exception propagates.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies the pending pages into the main file; the cursor
      // is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if a caller's outer transaction is still open
      // after endTransaction, the compaction is skipped and the rows stay deleted.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked volatile read serves every call after the first,
   * and the second check under the lock stops two threads that race past the first check from each
   * building a DAO.
   */
  @Override
  public ExposureWindowDao exposureWindowDao() {
    if (exposureDao != null) {
      return exposureDao;
    } else {
      synchronized(this) {
        if(exposureDao == null) {
          // The DAO gets this database so its queries share the same open helper and invalidation
          // tracker.
          exposureDao = new ExposureWindowDaoImpl(this);
        }
        return exposureDao;
      }
    }
  }

  @Override
  public PositiveDiagnosisReportDao positiveDiagnosisDao() {
    // Same double-checked pattern as exposureWindowDao, guarded by the same lock on this database.
    if (positiveDiagnosisDao != null) {
      return positiveDiagnosisDao;
    } else {
      synchronized(this) {
        if(positiveDiagnosisDao == null) {
          positiveDiagnosisDao = new PositiveDiagnosisReportDaoImpl(this);
        }
        return positiveDiagnosisDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check,
   * when the database is built, that the converters required by each DAO are available. A new DAO
   * whose queries use converters must be added here as well.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExposureWindowDao.class, ExposureWindowDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PositiveDiagnosisReportDao.class, PositiveDiagnosisReportDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
