/*
 * Single access point to the mod table. One call builds the database and imports the tab-separated
 * asset, and later reads and favorite updates go through the same DAO. Every query runs on the
 * calling thread, because the database allows main-thread queries.
 */
package gog.wonderful.fondyy.modapp

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import gog.wonderful.fondyy.modapp.roomdb.EntityForDB
import gog.wonderful.fondyy.modapp.roomdb.ModDao
import gog.wonderful.fondyy.modapp.roomdb.ModRoomDataBase
import gog.wonderful.fondyy.modui.mainview.Dream

object Repository {
    /**
     * Set only by functionAddAllModsToRoomDataBase, so every other method needs that call to have
     * run first.
     */
    private lateinit var modDao: ModDao

    /** Opens the database and adds the mods of assets/mods.tsv that it lacks. */
    fun functionAddAllModsToRoomDataBase() {
        val context = Dream.appContext
        modDao = Room.databaseBuilder(context, ModRoomDataBase::class.java, "mods")
            .allowMainThreadQueries().build().modDao()
        modDao.insertAll(context.assets.open("mods.tsv").reader().readLines().mapIndexed { i, line ->
            val (name, description, image) = line.split('\t')
            // The line index becomes modId, so the first line is mod 0. With IGNORE on insert,
            // running this again keeps the existing rows and their favorite flags.
            EntityForDB(i, name, description, image)
        })
    }

    fun getAllMods() = modDao.getAll()

    fun getFavoriteMods() = getAllMods().filter { it.modFavorite }

    fun setFavoriteMod(modId: Int, favorite: Boolean) = modDao.setFavorite(modId, favorite)

    fun removeFavoriteMod(modId: Int, position: Int, modFavorites: MutableLiveData<List<EntityForDB>>) {
        setFavoriteMod(modId, false)
        // Clears the flag in the database, then drops the row at position from the observed list;
        // that list must already hold a value.
        modFavorites.value = modFavorites.value!!.filterIndexed { i, _ -> i != position }
    }
}
