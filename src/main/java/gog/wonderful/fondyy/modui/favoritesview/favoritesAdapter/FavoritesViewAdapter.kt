/*
 * Shows the favorite mods as RecyclerView rows, each with an image loaded by Picasso from the
 * app's assets, a name, a description and a favorite button. The list starts as the constructor
 * argument and is replaced whenever the shared FavoritesViewViewModel's modFavorites LiveData
 * emits. That observer, and the view model itself, are attached in onCreateViewHolder, so binding
 * code relies on at least one holder having been created first. The favorite button hands the
 * mod's id, position and that LiveData to Repository.removeFavoriteMod, while a row tap writes to
 * ModUtils LiveData so the main screen moves to the detail page.
 */
package gog.wonderful.fondyy.modui.favoritesview.favoritesAdapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gog.wonderful.fondyy.R
import gog.wonderful.fondyy.databinding.ItemViewModBinding
import gog.wonderful.fondyy.modapp.Repository
import gog.wonderful.fondyy.modapp.modutils.ModUtils
import gog.wonderful.fondyy.modapp.roomdb.EntityForDB
import gog.wonderful.fondyy.modui.favoritesview.FavoritesViewViewModel

class FavoritesViewAdapter(
    private var listWithEntityForDBS: List<EntityForDB>?,
    private val viewModelModsStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<FavoritesViewAdapter.FavoritesModsViewHolder>() {

    /**
     * Holds only the most recently inflated row binding; the getter below throws if it is read
     * before any row is inflated.
     */
    private var _bindingMods: ItemViewModBinding? = null
    private val bindingMods
        get() = _bindingMods!!

    /**
     * Assigned in onCreateViewHolder; the favorite click handler reads it, which works because a
     * holder is always created before it is bound.
     */
    private lateinit var viewModelMods: FavoritesViewViewModel

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FavoritesModsViewHolder {
        _bindingMods = ItemViewModBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Getting the view model from the given store owner yields the instance other users of
        // that owner share, so the favorites LiveData is common to them.
        viewModelMods = ViewModelProvider(viewModelModsStoreOwner).get(FavoritesViewViewModel::class.java)
        viewModelMods.modFavorites.observe(lifecycleOwner , Observer {
            listWithEntityForDBS = it
        })
        return FavoritesModsViewHolder(
            bindingMods.root
        )
    }

    override fun onBindViewHolder(holder: FavoritesModsViewHolder, position: Int) {
        val currentMod: EntityForDB? = listWithEntityForDBS?.get(position)
        holder.lock.visibility = View.GONE
        Picasso.get()
            .load(
                Uri.parse(
                    "file:///android_asset/kyklla/"
                            + listWithEntityForDBS?.get(position)?.modSrcImage
                )
            )
            .into(holder.imgMod)
        holder.nameMod.text =  currentMod?.modName
        holder.descriptionMod.text = currentMod?.modDescription
        // Every row in this list shows the active favorite icon.
        holder.isFavoriteMod.setImageResource(R.drawable.btn_favorite_active)
        // The position captured at bind time is what gets passed on when the button is tapped.
        holder.isFavoriteMod.setOnClickListener {
            listWithEntityForDBS?.let {
                it[position]?.let { it1 ->
                    Repository.removeFavoriteMod(
                        it1.modId,
                        position,
                        viewModelMods.modFavorites
                    )
                }
            }
        }
       holder.itemView.setOnClickListener {
           // Page 2 makes Dream hide its bottom menu; 1 is the pager index of the favorites page.
           ModUtils.viewPagerCurrentPage.value = 2
           ModUtils.tempViewPagerCurrentPage.value = 1
           ModUtils.selectedModForDetailedViewFragment.value = listWithEntityForDBS?.get(position)
        }
      }

    /**
     * Throws a NullPointerException if the list is null.
     */
    override fun getItemCount(): Int = listWithEntityForDBS?.size!!

    class FavoritesModsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgMod: ImageView = itemView.findViewById(R.id.imgMod)
        val nameMod: TextView = itemView.findViewById(R.id.textNameMod)
        val descriptionMod: TextView = itemView.findViewById(R.id.textDescriptionMod)
        val isFavoriteMod: ImageView = itemView.findViewById(R.id.btnFavoriteMod)
        val lock: ImageView = itemView.findViewById(R.id.lock)
    }
}
