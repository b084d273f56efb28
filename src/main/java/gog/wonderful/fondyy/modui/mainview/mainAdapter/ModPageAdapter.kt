package gog.wonderful.fondyy.modui.mainview.mainAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ModPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int) =
        listOf(::ModsViewFragment, ::FavoritesViewFragment, ::DetailedViewFragment)[position]()
}

class ModsViewFragment : Fragment()

class FavoritesViewFragment : Fragment()

class DetailedViewFragment : Fragment()
