package app.billing

/** Play Billing product types, with the client's string for each. */
enum class ProductType(val value: String) {
    INAPP("inapp"),
    SUBS("subs"),
}
