/*
 * Supplies the three pager pages: the mods list, the favorites list and the detail view. The lists
 * read from Repository on each resume, and heart clicks write the favorite flag back. A row click
 * publishes the target page, the return page and the selected mod through ModUtils, and the detail
 * page observes the selected mod.
 */
package gog.wonderful.fondyy.modui.mainview.mainAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.squareup.picasso.Picasso
import gog.wonderful.fondyy.R
import gog.wonderful.fondyy.modapp.Repository
import gog.wonderful.fondyy.modapp.modutils.ModUtils
import gog.wonderful.fondyy.modapp.roomdb.EntityForDB
import gog.wonderful.fondyy.modui.favoritesview.FavoritesViewViewModel
import gog.wonderful.fondyy.modui.favoritesview.favoritesAdapter.FavoritesViewAdapter

class ModPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    /**
     * Picks a constructor reference by position and calls it, so page 0 is the mods list, 1 is
     * favorites and 2 is the detail view; any other position throws.
     */
    override fun createFragment(position: Int) =
        listOf(::ModsViewFragment, ::FavoritesViewFragment, ::DetailedViewFragment)[position]()
}

class ModsViewFragment : Fragment(R.layout.fragment_mods_list) {
    /**
     * Queries the database again on every resume and swaps in a new adapter, so favorite changes
     * made on another page show when this page returns. The fragment's root view must be the
     * RecyclerView.
     */
    override fun onResume() {
        super.onResume()
        (view as RecyclerView).adapter = ModsViewAdapter(Repository.getAllMods())
    }
}

class ModsViewAdapter(private val listMods: List<EntityForDB>) : RecyclerView.Adapter<FavoritesViewAdapter.FavoritesModsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoritesViewAdapter.FavoritesModsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_mod, parent, false))

    override fun onBindViewHolder(holder: FavoritesViewAdapter.FavoritesModsViewHolder, position: Int) {
        val currentMod = listMods[position]
        holder.lock.visibility = View.GONE
        Picasso.get().load("file:///android_asset/kyklla/" + currentMod.modSrcImage).into(holder.imgMod)
        holder.nameMod.text = currentMod.modName
        holder.descriptionMod.text = currentMod.modDescription
        holder.isFavoriteMod.setImageResource(if (currentMod.modFavorite) R.drawable.btn_favorite_active else R.drawable.btn_favorite_disabled)
        // Flips the flag on the entity in the list first, so the stored value and the rebound icon
        // both follow the new state.
        holder.isFavoriteMod.setOnClickListener {
            currentMod.modFavorite = !currentMod.modFavorite
            Repository.setFavoriteMod(currentMod.modId, currentMod.modFavorite)
            notifyItemChanged(position)
        }
        // Opens page 2, records 0 as the page its back button returns to, and hands the tapped mod
        // to the detail page.
        holder.itemView.setOnClickListener {
            ModUtils.viewPagerCurrentPage.value = 2
            ModUtils.tempViewPagerCurrentPage.value = 0
            ModUtils.selectedModForDetailedViewFragment.value = currentMod
        }
    }

    override fun getItemCount() = listMods.size
}

/** A new adapter for each favorites list, so that a removed row goes at once. */
class FavoritesViewFragment : Fragment(R.layout.fragment_mods_list) {
    private lateinit var viewModelMods: FavoritesViewViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModelMods = ViewModelProvider(this).get(FavoritesViewViewModel::class.java)
        // The observer is tied to the view lifecycle, so it stops delivering lists once the view
        // is destroyed.
        viewModelMods.modFavorites.observe(viewLifecycleOwner) {
            (view as RecyclerView).adapter = FavoritesViewAdapter(it, this, viewLifecycleOwner)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than once in onViewCreated refreshes the list each time the page
        // comes back; onViewCreated has already set viewModelMods.
        viewModelMods.modFavorites.value = Repository.getFavoriteMods()
    }
}

class DetailedViewFragment : Fragment(R.layout.fragment_detailed_view) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData hands a new observer its current value, so a mod chosen before this page was
        // created still shows.
        ModUtils.selectedModForDetailedViewFragment.observe(viewLifecycleOwner) {
            Picasso.get().load("file:///android_asset/kyklla/" + it.modSrcImage).into(view.findViewById<ImageView>(R.id.imgMod))
            view.findViewById<TextView>(R.id.textNameMod).text = it.modName
            view.findViewById<TextView>(R.id.textDescriptionMod).text = it.modDescription
        }
        view.findViewById<View>(R.id.buttonBack).setOnClickListener { ModUtils.functionButtonBack() }
    }
}
