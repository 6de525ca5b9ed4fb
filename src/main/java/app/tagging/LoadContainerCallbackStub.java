/*
 * Binder stub that receives the container-loaded callback and forwards it to a ContainerManager on
 * that manager's executor.
 */
package app.tagging;

import android.os.Parcel;

public final class LoadContainerCallbackStub extends BinderStub implements LoadContainerCallback {

    public final ContainerManager container;

    public LoadContainerCallbackStub(ContainerManager containermanager) {
        super("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
        container = containermanager;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply) {
        // Transaction 1: container loaded (success flag, container name)
        if (i == 1) {
            // Fields are read in the order written: an int flag where nonzero means true, then the
            // name, then a trailing value that is consumed and not used.
            boolean flag = parcel.readInt() != 0;
            String s = parcel.readString();
            Parcels.read(parcel);
            onContainerLoaded(flag, s);
            return true;
        }

        // Any other transaction code is reported as not handled.
        return false;
    }

    @Override
    public final void onContainerLoaded(boolean flag, String name) {
        // The manager's handler runs on its executor, not on the thread that delivered the
        // transaction.
        container.executor.execute(() -> container.onContainerLoaded(flag, name));
    }
}
