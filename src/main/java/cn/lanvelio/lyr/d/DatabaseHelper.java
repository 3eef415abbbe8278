/*
 * Wraps LitePal's DataSupport persistence calls in static methods. Each method forwards its model
 * class, values and id unchanged, so callers reach the database through this one class.
 */
package cn.lanvelio.lyr.d;

import android.content.ContentValues;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DatabaseHelper {

    /**
     * Returns the boolean result of save. In contrast, saveAllModels, deleteById and updateById
     * discard whatever their calls return.
     */
    public static boolean saveModel(DataSupport model) {
        return model.save();
    }

    public static <T extends DataSupport> void saveAllModels(List<T> models) {
        DataSupport.saveAll(models);
    }

    public static void deleteById(Class<?> modelClass, int id) {
        DataSupport.delete(modelClass, id);
    }

    public static void updateById(Class<?> modelClass, ContentValues values, int id) {
        DataSupport.update(modelClass, values, id);
    }

    public static int countAll(Class<?> modelClass) {
        return DataSupport.count(modelClass);
    }

    /**
     * Only int ids are accepted, and the id goes straight to DataSupport.find.
     */
    public static <T> T findById(Class<T> modelClass, int id) {
        return DataSupport.find(modelClass, id);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return DataSupport.findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return DataSupport.findLast(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataSupport.findAll(modelClass);
    }

}
