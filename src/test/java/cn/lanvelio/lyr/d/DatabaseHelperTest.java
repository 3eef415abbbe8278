/*
 * Exercises DatabaseHelper's create, read, update and delete calls on one LitePal model under
 * Robolectric, which gives the JVM a working SQLite database. A Note is saved, fetched by the id
 * that saving gives it, retitled through ContentValues, then deleted, and each step is checked by
 * reading the row back.
 */
package cn.lanvelio.lyr.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    public static class Note extends DataSupport {
        public int id;
        public String title;
    }

    @Test
    public void modelIsSavedFoundUpdatedAndDeletedById() {
        Note note = new Note();
        note.title = "first";
        DatabaseHelper.saveModel(note);
        // Counted after the save, so the last check expects exactly one row fewer, whatever rows
        // the table already holds.
        int before = DatabaseHelper.countAll(Note.class);

        assertEquals("first", DatabaseHelper.findById(Note.class, note.id).title);

        ContentValues values = new ContentValues();
        values.put("title", "changed");
        DatabaseHelper.updateById(Note.class, values, note.id);
        assertEquals("changed", DatabaseHelper.findById(Note.class, note.id).title);

        DatabaseHelper.deleteById(Note.class, note.id);
        assertNull(DatabaseHelper.findById(Note.class, note.id));
        assertEquals(before - 1, DatabaseHelper.countAll(Note.class));
    }
}
