/*
 * Creates a city table the first time the database is opened and answers queries on it. onCreate
 * creates the table and a name index, then inserts one row for each data line of the asset.
 * getCity lists every row sorted by pinyin, and the three cityTo methods share one private lookup
 * that matches the exact name. Each query opens the database through getReadableDatabase, so the
 * first call to any of them runs the import.
 */
package com.drametor.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.ArrayMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The cities of China with their pinyin, in a SQLite database that is filled from the asset
 * district_city.tsv the first time it is opened. City names carry no trailing "市".
 */
public class DistrictDB extends SQLiteOpenHelper {

    private static final String ASSET = "district_city.tsv";
    private final Context mContext;

    public DistrictDB(Context context) {
        super(context, "district.db", null, 1);
        // The application context is kept so a long-lived helper does not hold on to the caller's
        // Activity; it is only used to open the asset in onCreate.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (id TEXT PRIMARY KEY, province_id TEXT, province TEXT, name TEXT,"
                + " pinyin TEXT, py TEXT, initial TEXT)");
        db.execSQL("CREATE INDEX city_name ON city (name)");
        SQLiteStatement insert = db.compileStatement(
                "INSERT INTO city (id, province_id, province, name, pinyin, py, initial) VALUES (?, ?, ?, ?, ?, ?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with "#" are not data and are skipped.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The fields come in column order: id, province_id, province, name, pinyin, py. A
                // line with fewer than six tab-separated fields throws
                // ArrayIndexOutOfBoundsException, and any fields after the sixth are ignored.
                String[] f = line.split("\t");
                for (int i = 0; i < 6; i++) {
                    insert.bindString(i + 1, f[i]);
                }
                // initial is the first letter of pinyin in upper case, for example "beijing" gives
                // "B"; an empty pinyin field throws StringIndexOutOfBoundsException.
                insert.bindString(7, f[4].substring(0, 1).toUpperCase(Locale.ROOT));
                // The one compiled statement is reused for every line, and each line's bindings
                // overwrite the previous ones.
                insert.executeInsert();
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so this exception rolls back
            // the partial import and the next open tries it again.
            throw new IllegalStateException("cannot read " + ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every city as a mutable map with "key" (initial letter), "name", "py" (initials), "pinyin"
     * and "id", ordered by pinyin.
     */
    public ArrayList<ArrayMap<String, String>> getCity() {
        ArrayList<ArrayMap<String, String>> list = new ArrayList<>();
        // The cursor is closed here, but the database stays open in the helper.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT initial, name, py, pinyin, id FROM city ORDER BY pinyin", null)) {
            while (c.moveToNext()) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("key", c.getString(0));
                map.put("name", c.getString(1));
                map.put("py", c.getString(2));
                map.put("pinyin", c.getString(3));
                map.put("id", c.getString(4));
                list.add(map);
            }
        }
        return list;
    }

    /**
     * The province name of the city, or null when the city is unknown.
     */
    public String cityToProvince(String cityName) {
        return lookup("province", cityName);
    }

    public String cityToId(String cityName) {
        return lookup("id", cityName);
    }

    public String cityToProvinceID(String cityName) {
        return lookup("province_id", cityName);
    }

    /**
     * column is put into the SQL text as it is, so only the fixed column names from the three
     * callers belong here. The name is bound as a parameter, and String.valueOf turns a null name
     * into the text "null".
     */
    private String lookup(String column, String cityName) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM city WHERE name = ?", new String[]{String.valueOf(cityName)})) {
            // When several rows share a name, the first row the query returns wins; when no row
            // matches, the result is null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
