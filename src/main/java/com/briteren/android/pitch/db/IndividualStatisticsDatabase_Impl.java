package com.briteren.android.pitch.db;

import android.content.Context;

import c7.b0_2;

import d2.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l2.f_2;

import o1.a0_2;
import o1.b_2;
import o1.l_2;

import s1.c_2;
import s1.e_2;

import statistics.IndividualDealDao;
import statistics.IndividualGameDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndividualStatisticsDatabase_Impl extends IndividualStatisticsDatabase {
  // Volatile so that the unlocked null check in the getter sees a fully published DAO.
  public volatile IndividualDealDao _individualDealDao;

  public volatile IndividualGameDao _individualGameDao;

  @Override
  public final e_2 g(b_2 config) {
    final k_2 _openCallback = new k_2(this, 1, 1);
    final a0_2 _helper = new a0_2(config, _openCallback, "d128a2a867f0903c7f14958f59c5d7fc", "6f36b6c9e607bd645332f0d9c0a00b44");
    final Context _context = config.a;
    b0_2.n(_context, "context");
    final c_2 _sqliteConfig = new c_2(_context, config.b, _helper, false);
    return config.c.b(_sqliteConfig);
  }

  @Override
  public final l_2 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the two tables this database holds. There are no shadow tables and no views.
    return new l_2(this, _shadowTablesMap, _viewTables, "IndividualDealStatistics","IndividualGameStatistics");
  }

  @Override
  public final Map k() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO is given any extra type converters.
    _typeConvertersMap.put(IndividualDealDao.class, Collections.emptyList());
    _typeConvertersMap.put(IndividualGameDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set j() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List h(LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  // Double-checked creation gives at most one deal DAO per database object. The lock is taken only
  // until the field is set.
  @Override
  public final IndividualDealDao dealDao() {
    if (_individualDealDao != null) {
      return _individualDealDao;
    } else {
      synchronized(this) {
        if(_individualDealDao == null) {
          _individualDealDao = new IndividualDealDao(this, 0);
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
          final IndividualGameDao _dao = new IndividualGameDao();
          _dao.database = this;
          // Both adapters are set before the DAO is stored in the volatile field, so other threads
          // never see it half built.
          _dao.insertionAdapter = new l2.b_2(_dao, this, 8);
          _dao.deletionAdapter = new f_2(_dao, this, 2);
          _individualGameDao = _dao;
        }
        return _individualGameDao;
      }
    }
  }
}
