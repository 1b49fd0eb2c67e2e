/*
 * Defines a binder interface with one call, sendBundle, which passes a Bundle to another component
 * and gets an int back. Stub.asInterface returns the local implementation when the binder lives in
 * this process. Otherwise it wraps the binder in Proxy, which marshals the call into parcels. The
 * request carries the interface token, a 1/0 presence flag, then the bundle, and is sent as
 * transaction code 1. The reply is checked for a remote exception before the int is read.
 */
package com.facebook.ppml.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    /**
     * The result is the int the remote side writes after the exception header in its reply.
     */
    int sendBundle(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IReceiverService {

        public static IReceiverService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null result means the binder is a local object registered under this
            // descriptor, so calls skip parcel marshalling.
            IInterface query = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (query != null && query instanceof IReceiverService) {
                return (IReceiverService) query;
            }
            return new IReceiverService.Stub.Proxy(iBinder);
        }

        private static class Proxy implements IReceiverService {
            public static IReceiverService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A null bundle is encoded as a single 0 with no bundle data, so the receiving
                    // side can tell it apart from an empty bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Fall back to the default implementation when the remote side does not handle the call
                    if (!this.remote.transact(1, data, reply, 0) && IReceiverService.Stub.getDefaultImpl() != null) {
                        return IReceiverService.Stub.getDefaultImpl().sendBundle(bundle);
                    }
                    // This throws the exception the remote side reported, if any, so the int below
                    // is read only after a normal return.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IReceiverService getDefaultImpl() {
            return IReceiverService.Stub.Proxy.sDefaultImpl;
        }
    }
}
