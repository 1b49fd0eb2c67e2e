/*
 * Defines a Binder interface that delivers an int result code plus an optional Bundle, with the
 * IResultReceiver descriptor string on both ends. The stub is the receiving side: it registers
 * itself under the descriptor and decodes incoming transactions into onResult. asInterface returns
 * the local stub object when the binder lives in this process. Otherwise it returns a proxy that
 * encodes the same call into a one-way Parcel.
 */
package result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {

    void onResult(int resultCode, Bundle resultData);

    static abstract class ResultCallbackStub extends Binder implements ResultCallback {
        private static class ResultCallbackProxy implements ResultCallback {
            private IBinder mRemote;

            ResultCallbackProxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            // Sends the result to the remote side using the same layout that onTransact reads
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    // Fields go in this order: descriptor, result code, a 1/0 flag, then the
                    // Bundle. onTransact reads them in exactly this order, so both must change
                    // together.
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 is FIRST_CALL_TRANSACTION, which onTransact routes to onResult.
                    // One-way means no reply parcel, and the call returns without waiting.
                    mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // the remote process is gone, there is nobody to deliver to
                } finally {
                    data.recycle();
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public ResultCallbackStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface == null || !(localInterface instanceof ResultCallback)) {
                return new ResultCallbackProxy(binder);
            }
            return (ResultCallback) localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, parcel, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            // Java evaluates arguments left to right, so the result code is read before the
            // Bundle-presence flag, matching the proxy's write order.
            onResult(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
            return true;
        }
    }
}
