/*
 * Splits one packed int into a two-bit high part stored as count and a 30-bit low part stored as
 * limit. BitMask holds the masks and helpers used to build and split such values.
 */
package cn.lanvelio.lyr.cache;

/**
 * 缓存规格
 */
public class CacheSpec {
    private int count;
    private int limit;
    private String label;

    public CacheSpec(int spec) {
        //高两位
        this.count = BitMask.highBits(spec);
        //低30位，非正数时视为不限
        this.limit = BitMask.lowBits(spec);
        // The low 30 bits are never negative, so only 0 becomes Integer.MAX_VALUE; for example,
        // FLAG_BIT31 alone gives limit MAX_VALUE.
        if (limit <= 0) {
            limit = Integer.MAX_VALUE;
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public int getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static class BitMask {
        private static final int SHIFT_BITS = 30;
        /**
         * 0xffffffff shifted left 30 leaves only bits 30 and 31 set, which is 0xC0000000.
         */
        private static final int MASK_HIGH = 0xffffffff << SHIFT_BITS;

        public static final int FLAG_NONE = 0x0;
        public static final int FLAG_BIT30 = 0x1 << SHIFT_BITS;
        public static final int FLAG_BIT31 = 0x1 << 31;

        public static int add(int flag1, int flag2) {
            // Plain addition, so adding a flag twice carries: FLAG_BIT30 + FLAG_BIT30 equals
            // FLAG_BIT31, and FLAG_BIT31 + FLAG_BIT31 overflows to 0.
            return flag1 + flag2;
        }

        public static int identity(int flag) {
            return flag;
        }

        public static int highBits(int spec) {
            return MASK_HIGH & spec;
        }

        public static int lowBits(int spec) {
            return (~MASK_HIGH) & spec;
        }
    }

}
