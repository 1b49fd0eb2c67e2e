/*
 * Makes a result receiver that can travel in a Parcel. Writing it sends a Binder callback, and
 * reading it back wraps that Binder so results reach the original object. Incoming results land in
 * LocalResultCallback. It posts them to the handler if one is set, or else calls onReceiveResult
 * on the calling thread.
 */
package result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final boolean local;
    final Handler handler;
    ResultCallback receiver;

    class LocalResultCallback extends ResultCallback.ResultCallbackStub {
        LocalResultCallback() {
        }

        @Override
        public void onResult(int resultCode, Bundle resultData) {
            Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                handler.post(new ResultDelivery(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultDelivery implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDelivery(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty here, so results have no effect unless a subclass overrides it.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent writes create one shared LocalResultCallback, so every parcel
        // carries the same Binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalResultCallback();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * An unparceled copy has no handler and is not local. Its receiver is the stub itself within
     * one process, or a proxy across processes.
     */
    ResultReceiver(Parcel in) {
        this.local = false;
        this.handler = null;
        this.receiver = ResultCallback.ResultCallbackStub.asInterface(in.readStrongBinder());
    }
}
