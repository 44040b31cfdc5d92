package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelFactory {
    public static AppViewModelFactory instance;
    public static final CreationKey applicationKey = new CreationKey(3);

    public final Application application;

    public AppViewModelFactory(Application application2) {
        this.application = application2;
    }

    @Override
    public final ViewModel create(Class cls) {
        // Works only when an application was given to the constructor. Otherwise callers must pass
        // CreationExtras.
        if (this.application != null) {
            return instantiate(cls, this.application);
        }
        throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // A constructor application takes precedence over the one in the extras.
        if (this.application != null) {
            return create(cls);
        }
        Application application2 = (Application) creationExtras.map.get(applicationKey);
        if (application2 != null) {
            return instantiate(cls, application2);
        }
        // Plain view models need no application. AndroidViewModel subclasses without one are
        // logged and get null.
        if (!AndroidViewModel.class.isAssignableFrom(cls)) {
            return ComposeHelpers.newInstanceOf(cls);
        }
        Logger2.error("CreationExtras must have an application by `APPLICATION_KEY`");
        return null;
    }

    public final ViewModel instantiate(Class cls, Application application2) {
        // AndroidViewModel subclasses need a public constructor taking an Application. Any
        // reflection failure is logged and null is returned.
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            ViewModel newInstance = null;
            try {
                newInstance = (ViewModel) cls.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{application2});
            } catch (NoSuchMethodException e) {
                ListErrors.logError("Cannot create an instance of ", cls, e);
            } catch (IllegalAccessException e2) {
                ListErrors.logError("Cannot create an instance of ", cls, e2);
            } catch (InstantiationException e3) {
                ListErrors.logError("Cannot create an instance of ", cls, e3);
            } catch (InvocationTargetException e4) {
                ListErrors.logError("Cannot create an instance of ", cls, e4);
            }
            if (newInstance != null) {
                return newInstance;
            }
            return null;
        }
        // Other classes are created through ComposeHelpers.newInstanceOf without the application.
        return ComposeHelpers.newInstanceOf(cls);
    }
}
