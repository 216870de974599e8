/*
 * A hand-written view binding for the referral card: the layout is inflated once, each view is
 * looked up by id at construction, and the inflated root serves as the binding root.
 */
package io.galvito.customer.features.booking.referrals

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import io.galvito.customer.R

/** The views of layout/cross_sell_banner.xml, the referral card of the booking details. */
class CrossSellBannerBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * A view missing from the layout makes findViewById return null, and this non-null property
     * then throws at construction.
     */
    val referralCardInnerLayout: ConstraintLayout = rootView.findViewById(R.id.referral_card_inner_layout)
    val cardContentGroup: Group = rootView.findViewById(R.id.card_content_group)
    val cardImageView: ImageView = rootView.findViewById(R.id.card_image_view)
    val cardTitleTextView: TextView = rootView.findViewById(R.id.card_title_text_view)
    val cardActionButton: Button = rootView.findViewById(R.id.card_action_button)
    val shimmeringLoadingLayout = ShimmeringLoading(rootView.findViewById(R.id.card_shimmering_layout))

    override fun getRoot(): View = rootView

    /** The card's loading placeholder. */
    class ShimmeringLoading(val cardShimmeringLayout: View)

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller adds getRoot to its own
         * container and the root element's layout_ attributes are not applied.
         */
        fun inflate(inflater: LayoutInflater) =
            CrossSellBannerBinding(inflater.inflate(R.layout.cross_sell_banner, null, false))
    }
}
