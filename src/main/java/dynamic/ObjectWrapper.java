package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

/**
 * Binder interface for wrapped objects.
 */
public interface ObjectWrapper extends IInterface {

  public static abstract class Stub extends BaseStub implements ObjectWrapper {

    public Stub() {
      // This descriptor must stay identical to the one queried in asInterface and the one in
      // ObjectWrapperProxy.
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    /**
     * Casts an IBinder to an ObjectWrapper, using a proxy when no local one is found.
     * Returns null for a null IBinder.
     */
    public static ObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // A binder from the same process returns its local implementation here, which is used
      // directly instead of a proxy.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

      if (iInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) iInterface;
      }
      return new ObjectWrapperProxy(binder);
    }
  }
}
