package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands for an interface whose implementation lives behind a remote binder.
 */
public class BaseProxy implements IInterface {
    /**
     * asBinder returns this remote binder, not the proxy itself.
     */
    private final IBinder remote;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
