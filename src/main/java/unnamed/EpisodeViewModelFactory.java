/*
 * Builds a ReaderViewModel from the stored repository and tab index for a ViewModelProvider, and
 * rejects any requested class that a ReaderViewModel cannot be assigned to.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class EpisodeViewModelFactory implements ViewModelProvider.Factory {
    public final ContentCacheStore repository;
    public final int tabIndex;

    public EpisodeViewModelFactory(ContentCacheStore repository, int tabIndex) {
        this.repository = repository;
        this.tabIndex = tabIndex;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Passes for ReaderViewModel or any of its supertypes. Other classes are refused.
        if (modelClass.isAssignableFrom(ReaderViewModel.class)) {
            // Returns a new instance on each call; the provider decides whether to reuse one.
            return new ReaderViewModel(repository, tabIndex);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
