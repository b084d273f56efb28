/*
 * Robolectric tests that launch the app's launcher activity and drive it through its views. They
 * cover the startup state, favorite toggles, the favorites page, the detail page, the bottom
 * buttons and back navigation. Helpers reach pager pages by fragment tag and list rows by adapter
 * position. Each click idles the main looper so that posted work is done before the assertions
 * run.
 */
package gog.wonderful.fondyy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.PicassoProvider
import gog.wonderful.fondyy.modapp.Repository
import gog.wonderful.fondyy.modui.mainview.Dream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Robolectric.setupContentProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class DreamTest {
    private var controller = buildActivity(Dream::class.java, getApplication().packageManager.getLaunchIntentForPackage("gog.wonderful.fondyy")!!)
    private val dream get() = controller.get()
    /**
     * Expected names in the order getAllMods returns them; index i here is modId i.
     */
    private val names = listOf("Forest Pack", "Desert Pack", "Ocean Pack")
    private val mods get() = Repository.getAllMods().map { it.modName }
    private val favorites get() = Repository.getFavoriteMods().map { it.modName }

    private fun find(id: Int, root: View = dream.window.decorView): View = root.findViewById(id)
    private fun text(id: Int, root: View) = (find(id, root) as TextView).text.toString()
    /**
     * Idling runs the posted LiveData, pager and fragment work before the caller asserts.
     */
    private fun click(view: View) = view.performClick().also { idleMainLooper() }
    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which here equals the
     * position. The row lookup below throws if that row is not laid out.
     */
    private fun page(i: Int) = dream.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    private fun row(i: Int, position: Int) = (page(i) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    private fun rows(i: Int) = (0 until (page(i) as RecyclerView).adapter!!.itemCount).map { text(R.id.textNameMod, row(i, it)) }
    private fun heart(i: Int, position: Int) = click(find(R.id.btnFavoriteMod, row(i, position)))
    /**
     * The pager page and the visibility of linearLayoutMod, the pair most assertions check.
     */
    private fun shown() = listOf((find(R.id.mainViewPager) as ViewPager2).currentItem, find(R.id.linearLayoutMod).visibility)

    @Before
    fun launch() {
        // Registers Picasso's provider so that Picasso.get() in the adapters has a context.
        setupContentProvider(PicassoProvider::class.java)
        controller.setup()
    }

    @After
    fun stop() {
        controller.pause().stop()
    }

    /**
     * A second launch must leave the three mods unduplicated and keep modId 1 as a favorite.
     */
    @Test
    fun start() {
        assertEquals(names, mods)
        assertEquals(listOf(0, View.VISIBLE), shown())
        Repository.setFavoriteMod(1, true)
        buildActivity(Dream::class.java).setup()
        assertEquals(names, mods)
        assertEquals(listOf(names[1]), favorites)
    }

    @Test
    fun modsList() {
        assertEquals(names, rows(0))
        heart(0, 0)
        assertEquals(names.take(1), favorites)
        heart(0, 0)
        assertEquals(listOf<String>(), favorites)
    }

    @Test
    fun favoritesList() {
        heart(0, 0)
        heart(0, 1)
        click(find(R.id.buttonFavoriteModsList))
        assertEquals(names.take(2), rows(1))
        heart(1, 0)
        assertEquals(listOf(names[1]), rows(1))
        assertEquals(listOf(names[1]), favorites)
    }

    /**
     * Opening a row of the favorites page shows page 2 with linearLayoutMod gone. The detail
     * page's back button returns to page 1. System back after opening a row of the mods list
     * returns to page 0.
     */
    @Test
    fun detail() {
        heart(0, 2)
        click(find(R.id.buttonFavoriteModsList))
        click(row(1, 0))
        assertEquals(listOf(2, View.GONE), shown())
        assertEquals(listOf(names[2], "Reefs and wrecks."), listOf(R.id.textNameMod, R.id.textDescriptionMod).map { text(it, page(2)) })
        click(find(R.id.buttonBack, page(2)))
        assertEquals(listOf(1, View.VISIBLE), shown())
        click(row(0, 1))
        dream.onBackPressed()
        assertEquals(listOf(0, View.VISIBLE), shown())
    }

    @Test
    fun bottomMenuAndBack() {
        // Index 0 is the off colour and index 1 the on colour, so after the favorites button the
        // mods text is off and the favorites text is on.
        val colours = listOf(R.color.textBtnOff, R.color.textBtnOn).map { dream.getColor(it) }
        fun shownColours() = shown().take(1) + listOf(R.id.txtModsList, R.id.txtFavoriteModsList).map { (find(it) as TextView).currentTextColor }
        click(find(R.id.buttonFavoriteModsList))
        assertEquals(listOf(1) + colours, shownColours())
        click(find(R.id.buttonModsList))
        assertEquals(listOf(0) + colours.reversed(), shownColours())
        click(find(R.id.buttonFavoriteModsList))
        // After a stop and restart, the pager is expected back on page 0.
        controller.pause().stop().restart().start().resume()
        assertEquals(0, shown()[0])
        click(find(R.id.buttonFavoriteModsList))
        dream.onBackPressed()
        assertEquals(0, shown()[0])
        dream.onBackPressed()
        assertEquals(true, dream.isFinishing)
    }
}
