/*
 * Binder interface for carrying an object of this process across a binder boundary; it declares no
 * calls of its own. ObjectWrapperStub registers itself under DESCRIPTOR through BinderStub, and
 * fromBinder turns a binder back into the interface that ObjectWrapperUtil.unwrap opens.
 */
package app.common.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.common.ipc.base.BinderProxy;
import app.common.ipc.base.BinderStub;

/** A binder that carries an object of this process (IObjectWrapper). */
public interface ObjectWrapper extends IInterface {

    abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public ObjectWrapperStub() {
            super(DESCRIPTOR);
        }

        /**
         * Null gives null. A binder of this process yields the stub that BinderStub's constructor
         * attached; any other binder gets a Proxy.
         */
        public static ObjectWrapper fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        static final class Proxy extends BinderProxy implements ObjectWrapper {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
