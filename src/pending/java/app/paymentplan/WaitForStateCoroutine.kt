package app.paymentplan

/**
 * Coroutine-функция для [PaymentPlanFragment3]: отправляет событие в поток состояний [MainViewModel].
 */
internal suspend inline fun PaymentPlanFragment3.waitForStateCoroutine() {
  // The event carries no data. Collectors of stateEvents only react to its arrival.
  mainViewModel.stateEvents.emit(Unit)
}
