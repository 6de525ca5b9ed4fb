package app.subscribe

/** The membership plans, under the name the poster page opens them by for a locked video. */
typealias SubscribeDialog = app.paymentplan.PaymentPlanFragment
