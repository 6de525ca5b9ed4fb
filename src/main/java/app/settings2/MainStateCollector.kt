package app.settings2

internal class MainStateCollector(private val fragment: SettingFragment) {

    /**
     * Emits Unit into the main view model's flow.
     */
    suspend fun emit() {
        // The flow lives on the activity-scoped view model, so any fragment in that activity can
        // collect it.
        fragment.mainViewModel.errorFlow.emit(Unit)
    }
}
