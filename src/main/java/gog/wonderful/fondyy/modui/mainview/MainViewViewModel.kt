/*
 * Forwards the database import to Repository, which opens the database and loads the asset.
 */
package gog.wonderful.fondyy.modui.mainview

import androidx.lifecycle.ViewModel
import gog.wonderful.fondyy.modapp.Repository

class MainViewViewModel : ViewModel() {
    fun functionAddAllModsToRoomDataBase() = Repository.functionAddAllModsToRoomDataBase()
}
