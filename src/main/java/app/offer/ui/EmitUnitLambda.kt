/*
 * Signals progress by emitting Unit on the activity-scoped view model's progress flow.
 */
package app.offer.ui

internal suspend fun OfferFragment.emitUnitLambda(){
    mainViewModel.progressFlow.emit(Unit)
}
