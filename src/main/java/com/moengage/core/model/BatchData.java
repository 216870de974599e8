/*
 * Holds a numeric id with a JSON payload and lets Android pass it between components as a
 * Parcelable. writeToParcel and readFromParcel use the same field order, and CREATOR rebuilds
 * instances through the parcel constructor.
 */
package com.moengage.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.moengage.core.Logger;

import org.json.JSONObject;

public class BatchData implements Parcelable {
    public long _id;
    public JSONObject batchDataJson;

    public BatchData(long id, JSONObject batchDataJson) {
        this._id = id;
        this.batchDataJson = batchDataJson;
    }

    /**
     * Reads in the order writeToParcel writes: the long id first, then the JSON text, which is
     * parsed back into an object. Parse errors are logged, not thrown.
     */
    public void readFromParcel(Parcel in) {
        try {
            this._id = in.readLong();
            String dataString = in.readString();
            this.batchDataJson = new JSONObject(dataString);
        } catch (Exception e) {
            Logger.e("BatchDate readFromParcel() : Exception ", e);
        }
    }

    public BatchData(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeString(this.batchDataJson.toString());
    }

    public static final Creator<BatchData> CREATOR = new Creator<BatchData>() {
        public BatchData createFromParcel(Parcel in) {
            return new BatchData(in);
        }

        public BatchData[] newArray(int size) {
            return new BatchData[size];
        }
    };
}
