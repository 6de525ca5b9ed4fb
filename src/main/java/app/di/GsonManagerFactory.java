/*
 * Creates a new Hilt RetainedLifecycleImpl on every call, as the lifecycle factory behind
 * ActivityRetainedComponentImpl.
 */
package app.di;

import app.provider.InstanceProvider;

public final class GsonManagerFactory implements InstanceProvider {

    @Override
    public Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
