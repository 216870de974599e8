/*
 * ConstraintLayout that fills itself with the offer_item layout as soon as it is constructed.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import io.galvito.customer.R

class OfferInfoView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    init {
        // Passing this as root attaches the inflated views here.
        ViewGroup.inflate(getContext(), R.layout.offer_item, this)
    }
}
