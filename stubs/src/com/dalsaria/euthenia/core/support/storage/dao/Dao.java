package com.dalsaria.euthenia.core.support.storage.dao;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the euthenia ad SDK's Dao: the stored rows of one kind; no ad is ever stored here, so it answers empty. */
public class Dao<T> {

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return new ArrayList<>();
    }

    public T queryFirst(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return null;
    }

    public void insertAll(List<T> rows) {
    }

    public void deleteByAdId(Long adId) {
    }
}
