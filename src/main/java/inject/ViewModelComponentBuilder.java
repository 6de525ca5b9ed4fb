package inject;

/**
 * Builds the view-model component (with its saved-state handle and lifecycle) for each view model
 * that the Hilt factory creates; app/di's ViewModelBinding is the one the app hands out.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
