package com.dalsaria.euthenia.core.support.storage.dao;

import com.dalsaria.euthenia.core.support.storage.entity.Report;

/** Stand-in for the euthenia ad SDK's ReportDao: the stored fetch reports. */
public class ReportDao {

    public void save(Report report) {
    }
}
