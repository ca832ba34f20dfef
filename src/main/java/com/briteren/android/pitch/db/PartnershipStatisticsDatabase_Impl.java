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

import o1.a0_2;
import o1.b_2;
import o1.l_2;

import s1.c_2;
import s1.e_2;

import statistics.PartnershipDealDao;
import statistics.PartnershipGameDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnershipStatisticsDatabase_Impl extends PartnershipStatisticsDatabase {
  // Volatile so that the unlocked null check in the getter sees a fully published DAO.
  public volatile PartnershipDealDao _partnershipDealDao;

  public volatile PartnershipGameDao _partnershipGameDao;

  @Override
  public final e_2 g(b_2 config) {
    final k_2 _openCallback = new k_2(this, 1, 2);
    final a0_2 _helper = new a0_2(config, _openCallback, "c3bdee493f4adc66c4c7ad5fbddd4e8a", "254aa54cf488d7105d665b1b917636f9");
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
    return new l_2(this, _shadowTablesMap, _viewTables, "PartnershipDealStatistics","PartnershipGameStatistics");
  }

  @Override
  public final Map k() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO is given any extra type converters.
    _typeConvertersMap.put(PartnershipDealDao.class, Collections.emptyList());
    _typeConvertersMap.put(PartnershipGameDao.class, Collections.emptyList());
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
  public final PartnershipDealDao dealDao() {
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

  // The same double-checked creation applies to the game DAO, which is shared by recordGame and
  // the seed.
  @Override
  public final PartnershipGameDao gameDao() {
    if (_partnershipGameDao != null) {
      return _partnershipGameDao;
    } else {
      synchronized(this) {
        if(_partnershipGameDao == null) {
          _partnershipGameDao = new PartnershipGameDao(this);
        }
        return _partnershipGameDao;
      }
    }
  }
}
