/*
 * Room schema for one table of mods keyed by modId, with a DAO for bulk insert, a full read and a
 * favorite update.
 */
package gog.wonderful.fondyy.modapp.roomdb

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase

@Entity
class EntityForDB(
    @PrimaryKey val modId: Int,
    val modName: String,
    val modDescription: String,
    val modSrcImage: String,
    var modFavorite: Boolean = false
)

@Dao
interface ModDao {
    /**
     * Rows whose modId already exists are skipped, so stored favorite flags survive a reimport of
     * the asset.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(mods: List<EntityForDB>)

    @Query("SELECT * FROM EntityForDB")
    fun getAll(): List<EntityForDB>

    /**
     * When no row has the given id, nothing matches and nothing changes.
     */
    @Query("UPDATE EntityForDB SET modFavorite = :favorite WHERE modId = :modId")
    fun setFavorite(modId: Int, favorite: Boolean)
}

@Database(entities = [EntityForDB::class], version = 1)
abstract class ModRoomDataBase : RoomDatabase() {
    abstract fun modDao(): ModDao
}
