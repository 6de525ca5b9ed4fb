package app.paymentplan

import app.repository.ApiRepository
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel

/**
 * Coroutine-функция для [PaymentPlanViewModel]: запрашивает данные по [productId] через репозиторий.
 *
 * @param productId идентификатор продукта
 */
internal suspend inline fun PaymentPlanViewModel.fetchOffering(productId: String): Any? {
  // The cast throws if appRepository is not an ApiRepository. The lookup runs inside
  // withIoContext.
  val repository = appRepository as ApiRepository
  return repository.withIoContext { repository.getOffering(productId) }
}
