package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local binder that answers queryLocalInterface for its descriptor with itself.
 */
public class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        // queryLocalInterface with this descriptor now returns the stub itself, so callers in the
        // same process skip parceling.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
