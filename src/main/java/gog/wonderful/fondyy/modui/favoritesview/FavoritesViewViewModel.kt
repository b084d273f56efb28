/*
 * Holds the favorites list that FavoritesViewFragment observes and reloads on every resume.
 */
package gog.wonderful.fondyy.modui.favoritesview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gog.wonderful.fondyy.modapp.roomdb.EntityForDB

class FavoritesViewViewModel : ViewModel() {
    val modFavorites = MutableLiveData<List<EntityForDB>>()
}
