package app.paymentplan

/**
 * Coroutine-функция для [PaymentPlanFragment3]: отправляет событие в поток состояний [MainViewModel].
 */
internal suspend inline fun PaymentPlanFragment3.waitForStateCoroutine() {
  // The event carries no data. Observers of stateLiveData only react to its arrival.
  mainViewModel.stateLiveData.postValue(Unit)
}
