/*
 * Supplies the concrete Room database behind PartnershipStatisticsDatabase for the
 * PartnershipDealStatistics and PartnershipGameStatistics tables. createOpenHelper wires a
 * delegate that creates the tables, drops them on a destructive migration, records the open
 * connection and checks that the live schema matches the expected columns. The resulting
 * configuration goes to the factory Room supplies. Both DAOs are built lazily under a lock on this
 * object and kept in volatile fields, so all callers share one instance of each.
 */
package com.briteren.android.pitch.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnershipStatisticsDatabase_Impl extends PartnershipStatisticsDatabase {
  // Stays null until dealDao builds it; volatile so the unlocked read there sees a complete
  // object.
  public volatile PartnershipDealDao _partnershipDealDao;

  // Stays null until gameDao builds it, and shares the same publication rule as the deal DAO.
  public volatile PartnershipGameDao _partnershipGameDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1, compared with the version stored in the database file.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The deal table keeps one score per side plus declarer, bid and trump. Ids autoincrement,
        // scores and bid are NOT NULL, and the text columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PartnershipDealStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` TEXT, `label` TEXT, `northSouthScore` INTEGER NOT NULL, `eastWestScore` INTEGER NOT NULL, `declarer` TEXT, `bid` INTEGER NOT NULL, `trump` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PartnershipGameStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` TEXT, `label` TEXT, `northSouthScore` INTEGER NOT NULL, `eastWestScore` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed to RoomOpenHelper below, and both
        // must change together with the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3bdee493f4adc66c4c7ad5fbddd4e8a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table survives, and callbacks hear of the destructive migration only after
        // both drops.
        db.execSQL("DROP TABLE IF EXISTS `PartnershipDealStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `PartnershipGameStatistics`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Only passes the event on to callbacks, since the tables come from createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Assigned before the tracker is set up and callbacks run, because both reach the
        // connection through this object.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before Room applies any migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected shape of each table with the live one, deal table first; the first
      // mismatch returns a failure listing both shapes.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 8 equals the deal table's column count. Each column gives name, type, NOT NULL
        // flag, primary key position (1 only for id) and no default.
        final HashMap<String, TableInfo.Column> _columnsPartnershipDealStatistics = new HashMap<String, TableInfo.Column>(8);
        _columnsPartnershipDealStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("northSouthScore", new TableInfo.Column("northSouthScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("eastWestScore", new TableInfo.Column("eastWestScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("declarer", new TableInfo.Column("declarer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("bid", new TableInfo.Column("bid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipDealStatistics.put("trump", new TableInfo.Column("trump", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnershipDealStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnershipDealStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnershipDealStatistics = new TableInfo("PartnershipDealStatistics", _columnsPartnershipDealStatistics, _foreignKeysPartnershipDealStatistics, _indicesPartnershipDealStatistics);
        final TableInfo _existingPartnershipDealStatistics = TableInfo.read(db, "PartnershipDealStatistics");
        if (!_infoPartnershipDealStatistics.equals(_existingPartnershipDealStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnershipDealStatistics.\n"
                  + " Expected:\n" + _infoPartnershipDealStatistics + "\n"
                  + " Found:\n" + _existingPartnershipDealStatistics);
        }
        // The game table has five columns: id, gameType, label and the two side scores.
        final HashMap<String, TableInfo.Column> _columnsPartnershipGameStatistics = new HashMap<String, TableInfo.Column>(5);
        _columnsPartnershipGameStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipGameStatistics.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipGameStatistics.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipGameStatistics.put("northSouthScore", new TableInfo.Column("northSouthScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnershipGameStatistics.put("eastWestScore", new TableInfo.Column("eastWestScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnershipGameStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnershipGameStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnershipGameStatistics = new TableInfo("PartnershipGameStatistics", _columnsPartnershipGameStatistics, _foreignKeysPartnershipGameStatistics, _indicesPartnershipGameStatistics);
        final TableInfo _existingPartnershipGameStatistics = TableInfo.read(db, "PartnershipGameStatistics");
        if (!_infoPartnershipGameStatistics.equals(_existingPartnershipGameStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnershipGameStatistics.\n"
                  + " Expected:\n" + _infoPartnershipGameStatistics + "\n"
                  + " Found:\n" + _existingPartnershipGameStatistics);
        }
        // Returned only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash matches the one written to room_master_table, and the second is passed as the
    // legacy hash.
    final RoomOpenHelper _helper = new RoomOpenHelper(config, _openCallback, "c3bdee493f4adc66c4c7ad5fbddd4e8a", "254aa54cf488d7105d665b1b917636f9");
    final Context _context = config.context;
    Intrinsics.checkNotNullParameter(_context, "context");
    // config.name is the file name given in getInstance, so this helper opens
    // "partnership_statistics_database".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _helper, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to either table notify observers, since both are tracked with no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PartnershipDealStatistics","PartnershipGameStatistics");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread before any write is made.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied inside one transaction, so a failure leaves both untouched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PartnershipDealStatistics`");
      _db.execSQL("DELETE FROM `PartnershipGameStatistics`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed even when a DELETE throws, and the checkpoint and
      // VACUUM still follow.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one remains open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter.
    _typeConvertersMap.put(PartnershipDealDao.class, Collections.emptyList());
    _typeConvertersMap.put(PartnershipGameDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations for this schema version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final PartnershipDealDao dealDao() {
    // The unlocked fast path relies on the volatile field, and the repeated check under the lock
    // makes racing threads share one DAO.
    if (_partnershipDealDao != null) {
      return _partnershipDealDao;
    } else {
      synchronized(this) {
        if(_partnershipDealDao == null) {
          _partnershipDealDao = new PartnershipDealDao(this);
        }
        return _partnershipDealDao;
      }
    }
  }

  @Override
  public final PartnershipGameDao gameDao() {
    if (_partnershipGameDao != null) {
      return _partnershipGameDao;
    } else {
      synchronized(this) {
        if(_partnershipGameDao == null) {
          // Unlike the individual game DAO, this one receives the database through its constructor
          // rather than having fields set here.
          _partnershipGameDao = new PartnershipGameDao(this);
        }
        return _partnershipGameDao;
      }
    }
  }
}
