package j3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A barcode read by the scanner; {@code b} is its raw value (the coupon code). It travels back to
 * the scan screen as the result extra "key_captured_barcode".
 */
public class m_2 implements Parcelable {
    public String b;

    public m_2(String rawValue) {
        this.b = rawValue;
    }

    protected m_2(Parcel in) {
        this.b = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<m_2> CREATOR = new Creator<m_2>() {
        @Override
        public m_2 createFromParcel(Parcel in) {
            return new m_2(in);
        }

        @Override
        public m_2[] newArray(int size) {
            return new m_2[size];
        }
    };
}
