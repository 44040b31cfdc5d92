package unnamed;

public final class ViewModelFactory implements ModelFactory {
    public final ContentCacheStore repository;
    public final FactoryConfig factoryConfig;

    public ViewModelFactory(ContentCacheStore repository, FactoryConfig factoryConfig) {
        this.repository = repository;
        this.factoryConfig = factoryConfig;
    }

    /**
     * modelClass is ignored. Every request yields a new SearchViewModel2 sharing the repository
     * and config.
     */
    @Override
    public final BaseViewModel create(Class modelClass) {
        return new SearchViewModel2(this.repository, this.factoryConfig);
    }
}
