/*
 * Creates view models and supplies an Application to AndroidViewModel subclasses. The application
 * comes from the constructor when one was given, otherwise from the creation extras under
 * applicationKey. Both create overloads end in instantiate or in the inherited no-argument
 * creation. A factory built with a null application works only through the overload that takes
 * extras.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import android.app.Application;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static AppViewModelFactory instance;
    /**
     * The extras are searched under the lifecycle library's own application key, so extras filled
     * for the standard factory are found here too.
     */
    public static final CreationExtras.Key applicationKey = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY;

    public final Application application;

    public AppViewModelFactory(Application application2) {
        this.application = application2;
    }

    @Override
    public final ViewModel create(Class cls) {
        // The single-argument overload has no extras to fall back on, so without a constructor
        // application it can only throw.
        if (this.application != null) {
            return instantiate(cls, this.application);
        }
        throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // A constructor application takes precedence over any application in the extras.
        if (this.application != null) {
            return create(cls);
        }
        Application application2 = (Application) creationExtras.get(applicationKey);
        // When the extras hold no application, only classes that do not need one can still be
        // created.
        if (application2 != null) {
            return instantiate(cls, application2);
        }
        // Plain view models need no application. AndroidViewModel subclasses without one are
        // refused with IllegalArgumentException.
        if (!AndroidViewModel.class.isAssignableFrom(cls)) {
            return super.create(cls);
        }
        throw new IllegalArgumentException("CreationExtras must have an application by `APPLICATION_KEY`");
    }

    public final ViewModel instantiate(Class cls, Application application2) {
        // AndroidViewModel subclasses need a public constructor taking an Application. Any
        // reflection failure is rethrown as a RuntimeException.
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            ViewModel newInstance = null;
            try {
                // getConstructor finds only public constructors whose single parameter is exactly
                // Application.
                newInstance = (ViewModel) cls.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{application2});
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e2) {
                throw new RuntimeException("Cannot create an instance of " + cls, e2);
            } catch (InstantiationException e3) {
                throw new RuntimeException("Cannot create an instance of " + cls, e3);
            } catch (InvocationTargetException e4) {
                throw new RuntimeException("Cannot create an instance of " + cls, e4);
            }
            if (newInstance != null) {
                return newInstance;
            }
            return null;
        }
        // Other classes are created through NewInstanceFactory without the application.
        return super.create(cls);
    }
}
