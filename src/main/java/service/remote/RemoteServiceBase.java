/*
 * Base class for binder proxies, holding the remote binder and its interface descriptor. A
 * subclass gets a request parcel that already carries the token, writes its arguments, calls
 * transactForReply, and reads the result from the returned parcel.
 */
package service.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteServiceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The caller writes the arguments into the returned parcel, and transactForReply recycles it.
     */
    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    // Sends the request and returns the reply; the request parcel is always recycled
    protected final Parcel transactForReply(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
