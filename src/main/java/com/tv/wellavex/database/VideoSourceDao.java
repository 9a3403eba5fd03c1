/*
 * Manages video-source rows in soucevideo and a list of played ids in downloads, both in
 * downloader.db from DownloaderDbHelper. A source counts as selected when its tag is 1 and its
 * title is not empty. getSelectedAppTypes and countSelectedVideoSources derive their results from
 * a full read by getAllVideoSources. The write methods match rows by title, package name or app
 * type, and the per-item ones are synchronized on the DAO instance.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tv.wellavex.bean.ListVideoSouceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoSourceDao {

    private SQLiteDatabase database;

    public VideoSourceDao(Context context) {
        database = DownloaderDbHelper.getDatabase(context);
    }

    /**
     * Reads every soucevideo row, in the order the query returns them, into ListVideoSouceData
     * objects. It copies _id, title, icon, package name, tag and type.
     */
    public final List<ListVideoSouceData> getAllVideoSources() {
        List<ListVideoSouceData> listVideoSouceDatas = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM soucevideo", null);
        while (cursor.moveToNext()) {
            ListVideoSouceData listVideoSouceData = new ListVideoSouceData();
            listVideoSouceData._id = cursor.getInt(cursor.getColumnIndex("_id"));
            listVideoSouceData.apptitle = cursor.getString(cursor.getColumnIndex("apptitle"));
            listVideoSouceData.appico = cursor.getString(cursor.getColumnIndex("appico"));
            listVideoSouceData.packname = cursor.getString(cursor.getColumnIndex("packname"));
            listVideoSouceData.tag = cursor.getInt(cursor.getColumnIndex("tag"));
            listVideoSouceData.apptype = cursor.getInt(cursor.getColumnIndex("apptype"));
            listVideoSouceDatas.add(listVideoSouceData);
        }
        cursor.close();
        return listVideoSouceDatas;
    }

    /**
     * Joins the app types of selected sources with commas and no spaces. Selected rows with types
     * 3, 5 and 7 give "3,5,7". Returns an empty string when none are selected.
     */
    public final String getSelectedAppTypes() {
        StringBuffer buffer = new StringBuffer();
        List<ListVideoSouceData> listVideoSources = getAllVideoSources();
        if (!listVideoSources.isEmpty()) {
            // Marks that the first type has been written, so every later one gets a leading comma.
            boolean s = false;
            for (ListVideoSouceData listVideoSource : listVideoSources) {
                if (listVideoSource.getTag() == 1 && !TextUtils.isEmpty(listVideoSource.getApptitle())) {
                    if (!s) {
                        buffer.append(listVideoSource.getApptype());
                        s = true;
                    } else {
                        buffer.append(",").append(listVideoSource.getApptype());
                    }

                }
            }
        }

        return buffer.toString();
    }

    /**
     * Counts the same rows that getSelectedAppTypes joins, so it equals the number of entries in
     * that string.
     */
    public final int countSelectedVideoSources() {
        int count = 0;
        List<ListVideoSouceData> listVideoSources = getAllVideoSources();
        if (!listVideoSources.isEmpty()) {
            for (ListVideoSouceData listVideoSource : listVideoSources) {
                if (listVideoSource.getTag() == 1 && !TextUtils.isEmpty(listVideoSource.getApptitle())) {
                    count++;
                }
            }
        }

        return count;
    }

    public final void insertVideoSources(List<ListVideoSouceData> videoSources) {
        // One transaction covers the whole list, so either every row is committed or, if any
        // insert throws, none are. Existing rows are not checked, so repeated calls add
        // duplicates.
        database.beginTransaction();
        try {
            for (ListVideoSouceData videoSource : videoSources) {
                // After the null _id, the values are positional: title, icon, package name,
                // apptype, tag. This matches the column order of the CREATE statement.
                database.execSQL("INSERT INTO soucevideo VALUES(null, ?, ?, ?,?,?)",
                        new Object[] {
                                videoSource.apptitle, videoSource.appico,
                                videoSource.packname, Integer.valueOf(videoSource.apptype),
                                Integer.valueOf(videoSource.tag)
                        });
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes each source's tag to every row with the same title. Entries without a title are
     * skipped, and a title that appears on several rows updates them all.
     */
    public final synchronized void updateTagsByTitle(List<ListVideoSouceData> videoSources) {
        if (videoSources != null && !videoSources.isEmpty()) {
            for (ListVideoSouceData videoSource : videoSources) {
                if (!TextUtils.isEmpty(videoSource.getApptitle())) {
                    ContentValues values = new ContentValues();
                    values.put("tag", Integer.valueOf(videoSource.tag));
                    database.update("soucevideo", values, "apptitle=?",
                            new String[] { videoSource.apptitle });
                }
            }
        }
    }

    /**
     * Performs the same per-title tag write as updateTagsByTitle, taking the tag values from the
     * list passed in.
     */
    public final synchronized void resetTagsByTitle(List<ListVideoSouceData> questionList) {
        if (questionList != null && !questionList.isEmpty()) {
            for (ListVideoSouceData videoSouce : questionList) {
                if (!TextUtils.isEmpty(videoSouce.getApptitle())) {
                    ContentValues values = new ContentValues();
                    values.put("tag", Integer.valueOf(videoSouce.tag));
                    database.update("soucevideo", values, "apptitle=?",
                            new String[] { videoSouce.apptitle });
                }
            }
        }
    }

    /**
     * For each titled entry, deletes every row whose apptype equals that entry's type. A null list
     * throws, and an empty list does nothing.
     */
    public final synchronized void deleteByAppType(List<ListVideoSouceData> appTypeList) {
        if (!appTypeList.isEmpty()) {
            for (ListVideoSouceData videoSouce : appTypeList) {
                if (!TextUtils.isEmpty(videoSouce.getApptitle())) {
                    database.delete("soucevideo", "apptype=?", new String[] { "" + videoSouce.apptype });
                }
            }
        }
    }

    /**
     * Clears the whole soucevideo table as soon as the list holds any entry with a title. Later
     * loop passes repeat the delete on an empty table. Which rows the list names does not matter.
     */
    public final synchronized void deleteAllVideoSources(List<ListVideoSouceData> questionList) {
        if (questionList != null && !questionList.isEmpty()) {
            for (ListVideoSouceData questionData : questionList) {
                if (!TextUtils.isEmpty(questionData.getApptitle())) {
                    database.execSQL("DELETE FROM soucevideo");
                }
            }
        }
    }

    /**
     * Tag update matched on package name; a null source is ignored.
     */
    public final synchronized void updateTagByPackname(final ListVideoSouceData videoSouce) {
        if (videoSouce != null) {
            ContentValues values = new ContentValues();
            values.put("tag", Integer.valueOf(videoSouce.tag));
            database.update("soucevideo", values, "packname=?",
                    new String[] { videoSouce.packname });
        }
    }

    /**
     * Stores the id in the title column. Deleting first and then inserting moves an existing id to
     * a new row with a higher _id.
     */
    public final void addPlayedVideoId(String id) {
        ContentValues values = new ContentValues();
        values.put("title", id);
        try {
            database.delete("downloads", "title=?", new String[] { id });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // replace inserts a fresh row here, since _id is left unset.
        database.replace("downloads", null, values);
    }

    /**
     * Empties downloads without touching soucevideo.
     */
    public final void clearPlayedVideoIds() {
        database.delete("downloads", null, null);
    }

    /**
     * Lists each distinct stored title once, reversed from the order the query returns them.
     */
    public final List<String> getPlayedVideoIds() {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select distinct title from downloads", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("title")));
        }
        cursor.close();
        Collections.reverse(list);
        return list;
    }

}
