// Written by hand as the view-binding generator would write it.
package gog.wonderful.fondyy.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import gog.wonderful.fondyy.R

/**
 * Finds each child view once, when the binding is built, so every id here must exist in
 * activity_view_main.
 */
class ActivityViewMainBinding(val root: View) {
    val mainViewPager: ViewPager2 = root.findViewById(R.id.mainViewPager)
    val linearLayoutMod: View = root.findViewById(R.id.linearLayoutMod)
    val buttonModsList: View = root.findViewById(R.id.buttonModsList)
    val txtModsList: TextView = root.findViewById(R.id.txtModsList)
    val buttonFavoriteModsList: View = root.findViewById(R.id.buttonFavoriteModsList)
    val txtFavoriteModsList: TextView = root.findViewById(R.id.txtFavoriteModsList)

    companion object {
        // Inflates with a null parent, so the root is not attached to anything until the caller
        // sets it as content.
        fun inflate(inflater: LayoutInflater) =
            ActivityViewMainBinding(inflater.inflate(R.layout.activity_view_main, null))
    }
}

class ItemViewModBinding(val root: View) {
    companion object {
        /**
         * Passes parent and attachToParent straight to the inflater. When attachToParent is true,
         * the inflater returns the parent, so root is the parent rather than the item view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemViewModBinding(inflater.inflate(R.layout.item_view_mod, parent, attachToParent))
    }
}
