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
    private val names = listOf("Forest Pack", "Desert Pack", "Ocean Pack")
    private val mods get() = Repository.getAllMods().map { it.modName }
    private val favorites get() = Repository.getFavoriteMods().map { it.modName }

    private fun find(id: Int, root: View = dream.window.decorView): View = root.findViewById(id)
    private fun text(id: Int, root: View) = (find(id, root) as TextView).text.toString()
    private fun click(view: View) = view.performClick().also { idleMainLooper() }
    private fun page(i: Int) = dream.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    private fun row(i: Int, position: Int) = (page(i) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    private fun rows(i: Int) = (0 until (page(i) as RecyclerView).adapter!!.itemCount).map { text(R.id.textNameMod, row(i, it)) }
    private fun heart(i: Int, position: Int) = click(find(R.id.btnFavoriteMod, row(i, position)))
    private fun shown() = listOf((find(R.id.mainViewPager) as ViewPager2).currentItem, find(R.id.linearLayoutMod).visibility)

    @Before
    fun launch() {
        setupContentProvider(PicassoProvider::class.java)
        controller.setup()
    }

    @After
    fun stop() {
        controller.pause().stop()
    }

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
}
