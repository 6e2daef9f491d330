package app.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberio.warframe_relics.free.R

/**
 * Card of a relic (card_relic): title, tier image, vaulted icon and the rewards list.
 */
class RelicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val card: View = view.findViewById(R.id.relic_card)
    val title: TextView = view.findViewById(R.id.relic_title)
    val relicImage: ImageView = view.findViewById(R.id.relic_image)
    /**
     * The icon's visibility must be set on every bind, because the holder is reused for other
     * relics.
     */
    val vaultedIcon: ImageView = view.findViewById(R.id.vaulted_icon)
    /**
     * The rewards list is nested, so each card sets its own adapter when bound.
     */
    val rewardsRecycler: RecyclerView = view.findViewById(R.id.rewards_list)
}
