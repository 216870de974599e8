/*
 * Seventeen currency constants. Parsing a code with valueOf needs the exact uppercase name.
 */
package app.ui.model

/**
 * Supported currency codes; the constant name is the ISO code.
 */
enum class Currency2 : UiModel {
    EGP, USD, KES, PKR, AED, JOD, SAR, INR, MYR, IDR, BRL, ARS, CLP, GBP, EUR, MXN, KWD
}
