/*
 * Payment choices offered to the user, usable directly as UI models.
 */
package app.payment2;

import app.ui.model.UiModel;

public enum PaymentMethod implements UiModel {
    CARD, MPESA
}
