/*
 * Holds small static helpers: Java object serialization to and from byte arrays, a null-aware
 * non-zero test for Integer, and an int parse that logs and returns 0 on failure.
 */
package cn.lanvelio.lyr.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtils {
	/**
	 * Reads exactly one object from the start of buf with standard Java deserialization.
	 */
	public static Object deserialize(byte[] buf) throws IOException,
			ClassNotFoundException {
		// deserialize object
		ByteArrayInputStream in = new ByteArrayInputStream(buf);
		ObjectInputStream sIn = new ObjectInputStream(in);

		return sIn.readObject();
	}

	public static byte[] serialize(Object map) throws IOException {
		// serialize object
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream sOut = new ObjectOutputStream(out);
		sOut.writeObject(map);
		return out.toByteArray();
	}

	/**
	 * A null Integer counts as zero, so only a non-null, non-zero value returns true.
	 */
	public static boolean isNonZero(Integer target) {
		return target != null && target != 0;
	}

	/**
	 * 把变量转换为int型
	 */
	public static int parseIntSafe(String valueStr) {

		// Returns 0 for null or unparseable input such as "12a" or "3000000000", after logging the
		// failing string.
		int valueInt = 0;
		try {
			valueInt = Integer.parseInt(valueStr);
		} catch (Exception e) {
			Log.e("TypeConvertHelpler", "tryParseToInt:" + valueStr + " exception");
		}
		return valueInt;
	}

}
