package gog.wonderful.fondyy

import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class DreamTest {
    private var controller = buildActivity(Dream::class.java, getApplication().packageManager.getLaunchIntentForPackage("gog.wonderful.fondyy")!!)
    private val dream get() = controller.get()
    private val names = listOf("Forest Pack", "Desert Pack", "Ocean Pack")
    private val mods get() = Repository.getAllMods().map { it.modName }
    private val favorites get() = Repository.getFavoriteMods().map { it.modName }

    private fun find(id: Int, root: View = dream.window.decorView): View = root.findViewById(id)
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
}
