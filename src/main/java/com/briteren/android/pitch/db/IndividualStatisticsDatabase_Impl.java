/*
 * Supplies the concrete Room database behind IndividualStatisticsDatabase. It creates, validates
 * and drops the IndividualDealStatistics and IndividualGameStatistics tables and hands out one
 * lazily built DAO for each. Room calls createOpenHelper when the database is built, and the
 * delegate inside it creates the tables on first open. The delegate also checks that the live
 * schema matches the expected columns exactly and records the open connection in mDatabase before
 * any callback runs. The DAOs are built under a lock on this object and published through volatile
 * fields, so all callers share the same two instances.
 */
package com.briteren.android.pitch.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.SharedSQLiteStatement;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndividualStatisticsDatabase_Impl extends IndividualStatisticsDatabase {
  // Null until dealDao first runs; volatile so the unlocked read in dealDao sees a fully built
  // DAO.
  public volatile IndividualDealDao _individualDealDao;

  // Set by gameDao only after the DAO's adapter and delete statement are in place.
  public volatile IndividualGameDao _individualGameDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version Room compares with the version stored in the file to decide
    // whether migration is needed.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Deal rows keep an autoincrement id, the four seat scores and bid are NOT NULL integers,
        // and gameType, label, declarer and trump are nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualDealStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` TEXT, `label` TEXT, `northScore` INTEGER NOT NULL, `eastScore` INTEGER NOT NULL, `southScore` INTEGER NOT NULL, `westScore` INTEGER NOT NULL, `declarer` TEXT, `bid` INTEGER NOT NULL, `trump` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualGameStatistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` TEXT, `label` TEXT, `northScore` INTEGER NOT NULL, `eastScore` INTEGER NOT NULL, `southScore` INTEGER NOT NULL, `westScore` INTEGER NOT NULL)");
        // The master table holds the identity string that RoomOpenHelper checks on open. It must
        // equal the first hash passed to RoomOpenHelper below, so a schema change has to update
        // both places together.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd128a2a867f0903c7f14958f59c5d7fc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two statistics tables are dropped and room_master_table is kept; callbacks hear
        // of the destructive migration only after both drops.
        db.execSQL("DROP TABLE IF EXISTS `IndividualDealStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `IndividualGameStatistics`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Tables are made in createAllTables, and this step only passes the event on to any
      // registered callbacks.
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
        // mDatabase is set before the invalidation tracker is set up and before callbacks run, so
        // both can reach the open connection through this object.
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
        // Runs before Room applies migrations, removing the sync triggers that DBUtil manages for
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table and compares it with TableInfo.read on the live
      // file. The deal table is checked first, and the first mismatch returns a failure whose
      // message prints both the expected and the found shape.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each column is given as name, type, NOT NULL flag, primary key position (1 for id, 0 for
        // the rest) and no default; the capacity 10 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsIndividualDealStatistics = new HashMap<String, TableInfo.Column>(10);
        _columnsIndividualDealStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("northScore", new TableInfo.Column("northScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("eastScore", new TableInfo.Column("eastScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("southScore", new TableInfo.Column("southScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("westScore", new TableInfo.Column("westScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("declarer", new TableInfo.Column("declarer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("bid", new TableInfo.Column("bid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualDealStatistics.put("trump", new TableInfo.Column("trump", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table is expected to have foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualDealStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndividualDealStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndividualDealStatistics = new TableInfo("IndividualDealStatistics", _columnsIndividualDealStatistics, _foreignKeysIndividualDealStatistics, _indicesIndividualDealStatistics);
        final TableInfo _existingIndividualDealStatistics = TableInfo.read(db, "IndividualDealStatistics");
        if (!_infoIndividualDealStatistics.equals(_existingIndividualDealStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "IndividualDealStatistics.\n"
                  + " Expected:\n" + _infoIndividualDealStatistics + "\n"
                  + " Found:\n" + _existingIndividualDealStatistics);
        }
        // Capacity 7 matches the game table, which has the deal table's columns minus declarer,
        // bid and trump.
        final HashMap<String, TableInfo.Column> _columnsIndividualGameStatistics = new HashMap<String, TableInfo.Column>(7);
        _columnsIndividualGameStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("northScore", new TableInfo.Column("northScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("eastScore", new TableInfo.Column("eastScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("southScore", new TableInfo.Column("southScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualGameStatistics.put("westScore", new TableInfo.Column("westScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualGameStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndividualGameStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndividualGameStatistics = new TableInfo("IndividualGameStatistics", _columnsIndividualGameStatistics, _foreignKeysIndividualGameStatistics, _indicesIndividualGameStatistics);
        final TableInfo _existingIndividualGameStatistics = TableInfo.read(db, "IndividualGameStatistics");
        if (!_infoIndividualGameStatistics.equals(_existingIndividualGameStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "IndividualGameStatistics.\n"
                  + " Expected:\n" + _infoIndividualGameStatistics + "\n"
                  + " Found:\n" + _existingIndividualGameStatistics);
        }
        // Success is returned only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The first hash is the one createAllTables writes to the master table, and the second is
    // passed as the legacy hash.
    final RoomOpenHelper _helper = new RoomOpenHelper(config, _openCallback, "d128a2a867f0903c7f14958f59c5d7fc", "6f36b6c9e607bd645332f0d9c0a00b44");
    final Context _context = config.context;
    // Throws at once if the configuration carries no context.
    Intrinsics.checkNotNullParameter(_context, "context");
    // config.name is the file name given to Room.databaseBuilder in getInstance, so the helper
    // opens that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _helper, false, false);
    // The factory held in the configuration builds the helper that actually opens the file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched and there are no shadow tables or views, so observers are told of
    // writes to either table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IndividualDealStatistics","IndividualGameStatistics");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread before any write is made.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IndividualDealStatistics`");
      _db.execSQL("DELETE FROM `IndividualGameStatistics`");
      super.setTransactionSuccessful();
    } finally {
      // Because this is in finally, the transaction ends even when a DELETE throws, and the WAL
      // checkpoint and VACUUM still follow.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter.
    _typeConvertersMap.put(IndividualDealDao.class, Collections.emptyList());
    _typeConvertersMap.put(IndividualGameDao.class, Collections.emptyList());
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
    // No auto-migrations or their specs exist for this schema version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final IndividualDealDao dealDao() {
    // The fast path reads the volatile field without locking, and the check is repeated under the
    // lock so racing threads create only one DAO.
    if (_individualDealDao != null) {
      return _individualDealDao;
    } else {
      synchronized(this) {
        if(_individualDealDao == null) {
          _individualDealDao = new IndividualDealDao(this);
        }
        return _individualDealDao;
      }
    }
  }

  @Override
  public final IndividualGameDao gameDao() {
    if (_individualGameDao != null) {
      return _individualGameDao;
    } else {
      synchronized(this) {
        if(_individualGameDao == null) {
          // The DAO is assembled in a local variable and stored in the field only when complete,
          // so the unlocked read above never returns a DAO whose adapter is still null.
          final IndividualGameDao _dao = new IndividualGameDao();
          _dao.database = this;
          _dao.insertionAdapter = new EntityInsertionAdapter<IndividualGame>(this) {
            @Override
            @NonNull
            protected String createQuery() {
              // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement
              // id. A new game with id 0 gets a fresh id, while a non-zero id is stored as given
              // and OR ABORT fails the insert if that id already exists.
              return "INSERT OR ABORT INTO `IndividualGameStatistics` (`id`,`gameType`,`label`,`northScore`,`eastScore`,`southScore`,`westScore`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final IndividualGame entity) {
              // Bind positions must follow the column list in the query: id at 1, gameType at 2
              // taken from mode, label at 3, then north, east, south and west at 4 to 7.
              statement.bindLong(1, entity.id);
              IndividualDealDao.bindText(statement, 2, entity.mode);
              IndividualDealDao.bindText(statement, 3, entity.label);
              statement.bindLong(4, entity.northScore);
              statement.bindLong(5, entity.eastScore);
              statement.bindLong(6, entity.southScore);
              statement.bindLong(7, entity.westScore);
            }
          };
          _dao.deleteStatement = new SharedSQLiteStatement(this) {
            @Override
            @NonNull
            public String createQuery() {
              // A reused statement whose single parameter is the gameType; it removes every game
              // row of that type.
              return "DELETE FROM IndividualGameStatistics WHERE gameType = ?";
            }
          };
          _individualGameDao = _dao;
        }
        return _individualGameDao;
      }
    }
  }
}
