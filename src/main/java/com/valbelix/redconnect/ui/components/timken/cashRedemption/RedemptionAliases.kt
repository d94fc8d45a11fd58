/*
 * Aliases only: each name is the same class, with no wrapper or added behaviour.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

/** The names submitRedemption gives the screen's consumer and action. */
typealias RedemptionConsumer = CashRedemptionConsumer
typealias RedemptionAction = CashRedemptionAction
