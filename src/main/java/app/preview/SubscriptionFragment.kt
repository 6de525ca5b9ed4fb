package app.preview

import app.paymentplan.PaymentPlanFragment

/**
 * The payment plan screen under the name the library list opens it by.
 */
typealias SubscriptionFragment = PaymentPlanFragment
