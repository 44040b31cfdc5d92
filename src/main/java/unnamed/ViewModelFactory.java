/*
 * A ViewModelProvider.Factory that ignores the requested class and always builds a
 * SearchViewModel2 from the stored repository and category, so it suits only that model type.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ContentCacheStore repository;
    public final SearchCategory factoryConfig;

    public ViewModelFactory(ContentCacheStore repository, SearchCategory factoryConfig) {
        this.repository = repository;
        this.factoryConfig = factoryConfig;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new SearchViewModel2(this.repository, this.factoryConfig);
    }
}
