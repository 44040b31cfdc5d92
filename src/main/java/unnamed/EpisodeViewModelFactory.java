package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Serves only ReaderViewModel, built from this repository and tabIndex.
 */
public final class EpisodeViewModelFactory implements y65 {
    public final ContentCacheStore repository;
    public final int tabIndex;

    public EpisodeViewModelFactory(ContentCacheStore repository, int tabIndex) {
        this.repository = repository;
        this.tabIndex = tabIndex;
    }

    @Override
    public final v65 a(Class modelClass) {
        // Passes for ReaderViewModel or any of its supertypes. Other classes are reported and null
        // is returned.
        if (modelClass.isAssignableFrom(ReaderViewModel.class)) {
            return new ReaderViewModel(repository, tabIndex);
        }
        ErrorReporter.invalidArgument("Unknown ViewModel class");
        return null;
    }
}
