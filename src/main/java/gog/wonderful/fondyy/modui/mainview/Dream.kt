/*
 * Hosts the main ViewPager2, whose page follows the shared ModUtils.viewPagerCurrentPage LiveData
 * rather than swipes. Pages 0 and 1 are chosen by two bottom buttons that restyle each other, and
 * page 2 hides that menu. On creation the activity asks its view model to fill the Room database
 * and publishes the application context through the companion object. Back presses step from page
 * 2 via ModUtils.functionButtonBack and from page 1 to 0, otherwise leaving the activity, and
 * stopping resets the page to 0.
 */
package gog.wonderful.fondyy.modui.mainview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import gog.wonderful.fondyy.R
import gog.wonderful.fondyy.databinding.ActivityViewMainBinding
import gog.wonderful.fondyy.modapp.modutils.ModUtils
import gog.wonderful.fondyy.modui.mainview.mainAdapter.ModPageAdapter

class Dream : AppCompatActivity() {

    private lateinit var viewModelMods: MainViewViewModel
    private lateinit var bindingMods: ActivityViewMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMods = ActivityViewMainBinding.inflate(layoutInflater)
        viewModelMods = ViewModelProvider(this).get(MainViewViewModel::class.java)
        setContentView(bindingMods.root)

        // Code elsewhere reading appContext must run after this assignment.
        appContext = applicationContext

        // With swiping off, the page changes only through setCurrentItem calls.
        bindingMods.mainViewPager.isUserInputEnabled = false
        bindingMods.mainViewPager.adapter = ModPageAdapter(this)

        viewModelMods.functionAddAllModsToRoomDataBase()

        // Each emitted index moves the pager; for 0 or 1 the menu stays visible and the matching
        // button is styled active, for 2 the menu is hidden.
        ModUtils.viewPagerCurrentPage.observe(this, Observer {
            bindingMods.mainViewPager.setCurrentItem(it,true)
            if (it == 2) {
                bindingMods.linearLayoutMod.visibility = View.GONE
            } else {
                if (it == 0){ functionSetActiveButtonModsMenu(bindingMods, applicationContext) }
                if (it == 1){ functionSetActiveButtonFavoriteModsMenu(bindingMods, applicationContext)}
               bindingMods.linearLayoutMod.visibility = View.VISIBLE
            }
            if (it == 0){ functionSetActiveButtonModsMenu(bindingMods, applicationContext) }
            if (it == 1){ functionSetActiveButtonFavoriteModsMenu(bindingMods, applicationContext)}
        })

        // Besides moving the pager directly, writing the LiveData lets the observer and other
        // ModUtils readers see the new page.
        bindingMods.buttonModsList.setOnClickListener {
            bindingMods.mainViewPager.setCurrentItem(0, true)
            functionSetActiveButtonModsMenu(bindingMods, applicationContext)
            ModUtils.viewPagerCurrentPage.value = 0
        }
        bindingMods.buttonFavoriteModsList.setOnClickListener {
            bindingMods.mainViewPager.setCurrentItem(1, true)
            functionSetActiveButtonFavoriteModsMenu(bindingMods, applicationContext)
            ModUtils.viewPagerCurrentPage.value = 1
        }
    }

    /**
     * Raises the mods button to translationY 1 and pushes the favorites button down 40 with its
     * text up 15, each over 100 ms; the inactive text also loses any paint shader.
     */
    private fun functionSetActiveButtonModsMenu (bindingMods: ActivityViewMainBinding, applicationContext: Context) {
        bindingMods.txtModsList.setTextColor(ContextCompat.getColor(applicationContext, R.color.textBtnOn))
        bindingMods.buttonModsList.background = ContextCompat.getDrawable(applicationContext, R.drawable.button_active)
        bindingMods.buttonModsList.animate().translationY(1f).duration = 100
        bindingMods.txtModsList.animate().translationY(1f).duration = 100

        bindingMods.txtFavoriteModsList.setTextColor(ContextCompat.getColor(applicationContext, R.color.textBtnOff))
        bindingMods.txtFavoriteModsList.paint.shader = null
        bindingMods.buttonFavoriteModsList.background = ContextCompat.getDrawable(applicationContext, R.drawable.button_disabled)
        bindingMods.buttonFavoriteModsList.animate().translationY(40f).duration = 100
        bindingMods.txtFavoriteModsList.animate().translationY(-15f).duration = 100
    }

    /**
     * Mirror of the method above with the two buttons swapped.
     */
    private fun functionSetActiveButtonFavoriteModsMenu (bindingMods: ActivityViewMainBinding, applicationContext: Context) {
        bindingMods.txtFavoriteModsList.setTextColor(ContextCompat.getColor(applicationContext, R.color.textBtnOn))
        bindingMods.buttonFavoriteModsList.background = ContextCompat.getDrawable(applicationContext, R.drawable.button_active)
        bindingMods.buttonFavoriteModsList.animate().translationY(1f).duration = 100
        bindingMods.txtFavoriteModsList.animate().translationY(1f).duration = 100

        bindingMods.txtModsList.setTextColor(ContextCompat.getColor(applicationContext, R.color.textBtnOff))
        bindingMods.txtModsList.paint.shader = null
        bindingMods.buttonModsList.background = ContextCompat.getDrawable(applicationContext, R.drawable.button_disabled)
        bindingMods.buttonModsList.animate().translationY(40f).duration = 100
        bindingMods.txtModsList.animate().translationY(-15f).duration = 100
    }

    override fun onBackPressed() {
        // A null page value falls through to the default back behavior.
        when (ModUtils.viewPagerCurrentPage.value) {
            2 -> ModUtils.functionButtonBack()
            1 -> ModUtils.viewPagerCurrentPage.value = 0
            else -> super.onBackPressed()
        }
    }
    override fun onStop() {
        super.onStop()
        // Resetting to 0 means the observer shows the mods list page when the activity is started
        // again.
        ModUtils.viewPagerCurrentPage.value = 0
    }
    companion object {
        /**
         * Reading this before an activity's onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
