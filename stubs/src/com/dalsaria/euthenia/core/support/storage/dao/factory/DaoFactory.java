package com.dalsaria.euthenia.core.support.storage.dao.factory;

import com.dalsaria.euthenia.core.support.storage.dao.AdDao;
import com.dalsaria.euthenia.core.support.storage.dao.AdResourceDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementRecordDao;
import com.dalsaria.euthenia.core.support.storage.dao.PlacementStatDao;
import com.dalsaria.euthenia.core.support.storage.dao.ReportDao;

/** Stand-in for the euthenia ad SDK's DaoFactory: hands out the DAOs. */
public class DaoFactory {

    private static final DaoFactory INSTANCE = new DaoFactory();

    public static DaoFactory getInstance() {
        return INSTANCE;
    }

    public PlacementDao getPlacementDao() {
        return new PlacementDao();
    }

    public AdDao getAdDao() {
        return new AdDao();
    }

    public PlacementRecordDao getPlacementRecordDao() {
        return new PlacementRecordDao();
    }

    public PlacementStatDao getPlacementStatDao() {
        return new PlacementStatDao();
    }

    public AdResourceDao getAdResourceDao() {
        return new AdResourceDao();
    }

    public ReportDao getReportDao() {
        return new ReportDao();
    }
}
