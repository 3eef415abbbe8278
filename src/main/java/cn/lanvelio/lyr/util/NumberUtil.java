/*
 * Standalone numeric helpers. They round half-up to a BigDecimal, print bytes and nibbles as hex,
 * convert between flat arrays and 2-D matrices in column-major order, widen ints to doubles, and
 * take truncated averages. None of them keeps state.
 */
package cn.lanvelio.lyr.util;

import java.math.BigDecimal;

public class NumberUtil {

    public static BigDecimal round(double moneyDou, int newScale) {
        // new BigDecimal(double) keeps the exact binary value. So 2.675, which is stored as
        // 2.67499999…, rounds to 2.67 at scale 2 even with HALF_UP.
        BigDecimal money = new BigDecimal(moneyDou);
        money = money.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return money;
    }


    public static String toHexString(byte[] b, int len) {

        StringBuffer buf = new StringBuffer();

        // Reads only the first len bytes. Each byte becomes two uppercase hex digits and a comma,
        // and the comma after the last byte is kept: {0x0A, 0xFF} with len 2 gives "0A,FF,".
        for (int i = 0; i < len; ++i) {

            // Masking with 0xFF maps negative bytes to 0..255, so toHexString returns one or two
            // digits and never a sign-extended value.
            int i2 = b[i] & 0xFF;
            String sTemp = Integer.toHexString(i2);

            if (sTemp.length() == 1) {
                buf.append("0").append(sTemp);
            } else {
                buf.append(sTemp);
            }

            buf.append(",");
        }
        return ("" + buf.toString()).toUpperCase();
    }

    public static char toHexChar(int i) {
        switch (i) {

            case 0x0:
                return '0';
            case 0x1:
                return '1';
            case 0x2:
                return '2';
            case 0x3:
                return '3';
            case 0x4:
                return '4';
            case 0x5:
                return '5';
            case 0x6:
                return '6';
            case 0x7:
                return '7';
            case 0x8:
                return '8';
            case 0x9:
                return '9';
            case 0xa:
                return 'a';
            case 0xb:
                return 'b';
            case 0xc:
                return 'c';
            case 0xd:
                return 'd';
            case 0xe:
                return 'e';
            case 0xf:
                return 'f';
            // Any value outside 0..15 returns a space.
            default:
                return ' ';
        }
    }

    public static int[][] toMatrix(int[] source, int width, int height) {

        int[][] result = new int[height][width];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Reads the source column by column. With width 2 and height 3, {1,2,3,4,5,6}
                // becomes the rows {1,4}, {2,5}, {3,6}.
                result[row][col] = source[col * height + row];
            }
        }
        return result;
    }

    public static double[] flatten(double[][] M) {
        // The size assumes every row is as long as row 0. The output is column-major:
        // {{1,4},{2,5}} flattens to {1,2,4,5}.
        double[] flat = new double[M.length * M[0].length];
        for (int i = 0; i < M.length; i++) {
            for (int j = 0; j < M[i].length; j++) {
                flat[i + j * M.length] = M[i][j];
            }
        }
        return flat;
    }

    public static double[] toDoubleArray(int[] a) {
        int len = a.length;
        double[] b = new double[len];
        for (int i = 0; i < len; i++) {
            // Going through the decimal string gives the same value as a plain int-to-double
            // widening.
            b[i] = Double.valueOf(a[i] + "");
        }
        return b;
    }

    public static double[][] toDoubleMatrix(int[][] a) {
        int rows = a.length;
        int cols = a[0].length;
        double[][] b = new double[rows][cols];

        for (int i = 0; i < rows; i++)
            for (int j = 0; j < cols; j++) {
                b[i][j] = Double.valueOf(a[i][j] + "");
            }
        return b;
    }

    public static int average(int[] array) {
        // The sum is held in a float, and the quotient is truncated toward zero: {1,2} gives 1.5,
        // then 1. An empty array gives 0, because 0f/0 is NaN and NaN casts to 0.
        float sum = 0;
        for (int i = 0; i < array.length; i++) {
            sum += array[i];
        }
        return (int) (sum / array.length);
    }

    public static int average(double[] array) {
        float sum = 0;
        for (int i = 0; i < array.length; i++) {
            sum += array[i];
        }
        return (int) (sum / array.length);
    }

}
