package eu.mitara.kult.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes every entity DAO shares: inserts replace a row with the same key unless they say they
 * ignore it.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objList: List<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWithIgnoreConflictStrategy(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWithIgnoreConflictStrategy(objList: List<T>)

    @Delete
    fun delete(obj: T)

    @Delete
    suspend fun deleteSuspend(obj: T)

    @Update
    fun update(obj: T)
}
