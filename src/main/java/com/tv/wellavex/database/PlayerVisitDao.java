/*
 * Reads and writes per-player usage rows in player_visit_record, holding app details and a visit
 * count. Lookups, inserts, count updates and deletes all match on the packname column. Every
 * method uses the one shared database from PlayerVisitRecordDbHelper, fetched in the constructor.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tv.wellavex.ui.video.detail.model.PlayerItemInfoDetailData;

import java.util.ArrayList;
import java.util.List;

public final class PlayerVisitDao {

    /**
     * The same handle is shared by all PlayerVisitDao instances, and nothing in this class closes
     * it.
     */
    private SQLiteDatabase database;
    private Context context;

    public PlayerVisitDao(Context context) {
        this.context = context;
        database = PlayerVisitRecordDbHelper.getDatabase(this.context);
    }

    /**
     * 获取播放次数
     *
     * @param packname         packname
     * @return long
     */
    public final long getPlayerVisitTime(String packname) {
        // Returns 0 for an empty name or when no row matches. If several rows share the name, the
        // last row the cursor returns wins.
        long time = 0;
        if (!TextUtils.isEmpty(packname)) {
            Cursor cursor = database.rawQuery("select * from player_visit_record where " + "packname=?",
                    new String[] {
                            packname
                    });
            while (cursor != null && cursor.moveToNext()) {
                time = cursor.getLong(cursor.getColumnIndex("playervisit"));
            }
            cursor.close();
        }
        return time;
    }

    /**
     * 获取全部播放器使用记录
     * @return List<PlayerItemInfoDetailData>
     */
    public final List<PlayerItemInfoDetailData> getAllPlayerVisits() {
        // Builds one PlayerItemInfoDetailData per row with every column copied. An empty table
        // gives an empty list.
        List<PlayerItemInfoDetailData> playerItemInfoDetailDatas = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from player_visit_record", null);
        while (cursor != null && cursor.moveToNext()) {
            PlayerItemInfoDetailData p = new PlayerItemInfoDetailData();
            p.setPackname(cursor.getString(cursor.getColumnIndex("packname")));
            p.setAppid(cursor.getString(cursor.getColumnIndex("appid")));
            p.setApptitle(cursor.getString(cursor.getColumnIndex("apptitle")));
            p.setAppcode(cursor.getString(cursor.getColumnIndex("appcode")));
            p.setApptype(cursor.getString(cursor.getColumnIndex("apptype")));
            p.setMd5v(cursor.getString(cursor.getColumnIndex("md5v")));
            p.setBanben(cursor.getString(cursor.getColumnIndex("banben")));
            p.setAppico(cursor.getString(cursor.getColumnIndex("appico")));
            p.setDownurl(cursor.getString(cursor.getColumnIndex("downurl")));
            p.setPlayervisit(cursor.getLong(cursor.getColumnIndex("playervisit")));
            playerItemInfoDetailDatas.add(p);
        }
        cursor.close();
        return playerItemInfoDetailDatas;
    }

    public final boolean hasPlayerRecord(String packname) {
        if (TextUtils.isEmpty(packname)){

        }
        // Returns true only when the first matching row's packname equals the argument exactly.
        // Query errors are logged and give false. A null name makes the bind throw, which is
        // caught, so the result is false.
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from player_visit_record where "
                    + "packname=?", new String[] { packname });
            if (cursor != null && cursor.moveToNext()) {
                if (packname.equals(cursor.getString(cursor.getColumnIndex("packname")))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * insert player_visit_record
     */
    public final void insertPlayerRecord(final String packname, final String apptitle,final String appid, final String appcode, final String apptype,
                                         final String md5v, final String banben, final String appico
            ,final String downurl, final long playervisit) {
        // Does nothing for an empty name. It does not look for an existing row, so calling it
        // twice adds two rows with the same packname.
        if (!TextUtils.isEmpty(packname)) {
            ContentValues values = new ContentValues();
            values.put("packname", packname);
            values.put("apptitle", apptitle);
            values.put("appid", appid);
            values.put("appcode", appcode);
            values.put("apptype", apptype);
            values.put("md5v", md5v);
            values.put("banben", banben);
            values.put("appico", appico);
            values.put("downurl", downurl);
            // A new row's stored count is always 1, and the playervisit argument is not written.
            values.put("playervisit", 1 + "");
            // Insert failures are swallowed, so the caller gets no signal when no row was written.
            try {
                database.insert("player_visit_record", null, values);
            } catch (Exception e) {
            }
        }
    }

    /**
     * update player_visit_record
     * @param packname packname
     * @param uses           visit count
     */
    public final void updatePlayerVisitTime(final String packname, final long uses) {
        // Writes the caller's value to the count of every row with this name. The value is not
        // added to the stored one, so a stored 3 becomes 4 only if the caller passes 4, for
        // example after reading getPlayerVisitTime.
        if (!TextUtils.isEmpty(packname)) {
            ContentValues values = new ContentValues();
            values.put("playervisit", uses + "");
            try {
                database.update("player_visit_record", values, "packname=?", new String[] {
                    packname
                });
            } catch (Exception e) {
            }
        }
    }

    public final void deletePlayerRecord(final String packname) {
        // Removes every row with this name. Unlike the insert and update methods, there is no
        // empty-name check here.
        database.delete("player_visit_record", "packname=?", new String[] {
                packname
        });
    }

}
