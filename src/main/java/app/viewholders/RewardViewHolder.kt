package app.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welberio.warframe_relics.free.R

/**
 * Row of a relic reward (relic_reward_rv_item_cl): rarity icon and the wishlist box named after
 * the reward.
 */
class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rarityImage: ImageView = view.findViewById(R.id.rarity_image)
    /**
     * The box text is the reward name. Its checked state must be set on every bind, because the
     * holder is reused.
     */
    val checkBox: CheckBox = view.findViewById(R.id.reward_check)
}
