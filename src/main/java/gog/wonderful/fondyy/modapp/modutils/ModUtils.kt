/*
 * Process-wide LiveData shared by the pages: the page to show, the page that back returns to, and
 * the mod the detail page displays.
 */
package gog.wonderful.fondyy.modapp.modutils

import androidx.lifecycle.MutableLiveData
import gog.wonderful.fondyy.modapp.roomdb.EntityForDB

object ModUtils {
    val viewPagerCurrentPage = MutableLiveData<Int>()
    val tempViewPagerCurrentPage = MutableLiveData<Int>()
    val selectedModForDetailedViewFragment = MutableLiveData<EntityForDB>()

    fun functionButtonBack() {
        viewPagerCurrentPage.value = tempViewPagerCurrentPage.value
    }
}
