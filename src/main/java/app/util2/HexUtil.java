/*
 * Converts between byte arrays and hex strings. bytesToHex writes two lowercase digits per byte,
 * and hexToBytes reads digit pairs back, returning an empty array for null or empty input.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public abstract class HexUtil {
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < data.length; ++i) {
                // Masking with 0xFF drops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff"; a single digit such as "a" for 10 is padded to "0a" below.
                String hex = Integer.toHexString(data[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }

                sb.append(hex);
            }

            return sb.toString();
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        } else {
            hex = hex.toUpperCase(Locale.ENGLISH);
            // Integer division ignores a trailing odd digit, so "1a2" yields one byte, 0x1A.
            int l = hex.length() / 2;
            byte[] data = new byte[l];

            try {
                byte[] hexBytes = hex.getBytes("UTF-8");

                for (int i = 0; i < l; ++i) {
                    int pos = i * 2;
                    // The high digit is shifted left four bits and XORed with the low one, so "FF"
                    // gives 240 ^ 15 = 255, stored as byte -1.
                    data[i] = (byte) (Byte.decode("0x" + new String(new byte[]{hexBytes[pos]}, "UTF-8")) << 4 ^ Byte.decode("0x" + new String(new byte[]{hexBytes[pos + 1]}, "UTF-8")));
                }

                return data;
            } catch (UnsupportedEncodingException | NumberFormatException e) {
                Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.getMessage());
            } catch (Exception e) {
                Log.e("HexUtil", "byte array 2 hex string exception : " + e.getMessage());
            }

            return data;
        }
    }
}
