/*
 * Casts the view model's repository to ApiRepository and returns updateUser's result; the cast
 * throws if the repository is another type.
 */
package app.paymentplan

import app.repository.ApiRepository
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel

/**
 * Coroutine-функция для [PaymentPlanViewModel]: отправляет [updateUserRequest] в репозиторий.
 */
internal suspend inline fun PaymentPlanViewModel.updateUserCoroutine(updateUserRequest: UpdateUserRequest): Any? {
    return (appRepository as ApiRepository).updateUser(updateUserRequest)
}
