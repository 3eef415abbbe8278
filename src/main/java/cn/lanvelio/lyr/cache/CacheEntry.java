/*
 * A cache record mapped from one database row: id, key, local file, size, status, cache timestamp
 * and expire. readFromCursor fills the fields from a Cursor already positioned on a row, looking
 * up each column by name.
 */
package cn.lanvelio.lyr.cache;

import android.database.Cursor;

import java.io.File;
import java.text.ParseException;

/**
 * 缓存实体
 */
public class CacheEntry {

    /**
     * 2 * 1024 * 1024 = 2097152 bytes; it is static but not final, so any code can reassign it.
     */
    public static int DEFAULT_MAX_SIZE = 2 * 1024 * 1024;

    private long id;
    /**
     * 缓存key
     */
    private String key;
    /**
     * 本地文件
     */
    private File file;
    /**
     * 文件大小
     */
    private long size;
    private int status;
    /**
     * 缓存时的时间戳
     */
    private long time;
    private long expire;

    /**
     * The cursor must have columns named id, key, file, size, status, time and expire; Android's
     * getColumnIndex returns -1 for a missing name, and reading index -1 fails.
     */
    public void readFromCursor(Cursor cursor) throws ParseException {
        setId(cursor.getLong(cursor.getColumnIndex("id")));
        ////缓存key
        if (cursor.getString(cursor.getColumnIndex("key")) != null) {
            setKey(cursor.getString(cursor.getColumnIndex("key")));
        }
        ////本地文件
        if (cursor.getString(cursor.getColumnIndex("file")) != null) {
            setFile(new File(cursor.getString(cursor.getColumnIndex("file"))));
        }
        ////文件大小
        if (cursor.getString(cursor.getColumnIndex("size")) != null) {
            setSize(cursor.getLong(cursor.getColumnIndex("size")));
        }
        setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        ////缓存时间戳
        setTime(cursor.getLong(cursor.getColumnIndex("time")));
        setExpire(cursor.getLong(cursor.getColumnIndex("expire")));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
