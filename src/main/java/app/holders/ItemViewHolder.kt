package app.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberio.warframe_relics.free.R

/**
 * Card of an item (card_item): its name, its image and the list of its parts.
 */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.item_name)
    val imageView: ImageView = view.findViewById(R.id.item_image)
    /**
     * The parts list is nested, so each card needs its adapter and layout manager set when it is
     * bound.
     */
    val partsList: RecyclerView = view.findViewById(R.id.parts_list)
}
