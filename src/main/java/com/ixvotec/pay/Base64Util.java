/*
 * Converts between byte arrays and Base64 text with the standard 64-character alphabet and '='
 * padding. decode skips any character that has no value in the table. encode always pads its
 * output to whole groups of four characters.
 */
package com.ixvotec.pay;

/**
 * Base64 byte 工具类
 */
public class Base64Util {

    /** Base64编码规范 */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /** Base64解码规范 */
    private static byte[] codes = new byte[256];

    static {
        // Maps each char code below 256 to its 6-bit value. Every other entry, including '=' and
        // whitespace, stays -1 and is ignored by decode.
        for (int i = 0; i < 256; i++)
            codes[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++)
            codes[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++)
            codes[i] = (byte) (26 + i - 'a');
        for (int i = '0'; i <= '9'; i++)
            codes[i] = (byte) (52 + i - '0');
        codes['+'] = 62;
        codes['/'] = 63;
    }

    /**
     * 将base64字符串解码成字节数组
     * 
     * @param s 字符串
     * @return 字节数组
     * 
     */
    public static byte[] decode(String s) {

        // divide by 4, ignoring padding chars, convert to bytes.

        // 计算输入的base64字符串中有效字符的个数
        int efflen = s.length();
        // Skipped characters are left out of the count here and also in the second pass, so both
        // passes agree on the length.
        for (int i = 0; i < s.length(); i++) {
            // 去掉这个串中的无效字符
            if (s.charAt(i) > 255 || codes[s.charAt(i)] < 0)
                --efflen;
        }
        // 从有效输入字符计算输出字符的数量  
        // 每4个字符(每个6-bit)对应3个字节, 6*4 = 8*3
        int outlen = (efflen / 4) * 3;
        // Example: "TWE=" has 3 valid characters, so outlen is 0*3 + 2 = 2. A single leftover
        // character adds no byte.
        int lastbits = efflen % 4;
        if (lastbits == 3)
            outlen += 2;
        else if (lastbits == 2)
            outlen += 1;

        byte[] out = new byte[outlen];


        int outIndex = 0;
        int bitCount = 0;
        int bits = 0;
        for (int i = 0; i < s.length(); i++) {
            int k = s.charAt(i) > 255 ? -1 : codes[s.charAt(i)];
            if (k < 0)
                continue;
            else
                bitCount += 6;

            // 往左边添加6-bits ,右边8-bits 输出
            bits = bits << 6 | k;
            // bits keeps shifting left, so old high bits fall out of the int. This is harmless
            // because only the low bitCount+8 bits are ever read.
            if (bitCount >= 8) {
                bitCount -= 8;
                out[outIndex++] = (byte) ((bits >> bitCount) & 0xFF);

            }
        }
        // If the bytes written differ from the precomputed length, an empty array is returned
        // instead of a partial one.
        if (outIndex != out.length) {

            return new byte[] {};
        }
        // the remaining 0 to 7 bits are all zeroes.
        return out;
    }

    /**
     * 字节数组编码成base64 字符串
     * 
     * @param b 字节数组
     * @return 字符串
     */
    public static String encode(byte b[]) {
        // Encodes the whole array. A null array throws NullPointerException at b.length.
        return encode(b, b.length);
    }

    /**
     * 字节数组编码成base64 字符串
     * 
     * @param b 字节数组
     * @return 字符串
     * @param b_len 编码长度
     */
    public static String encode(byte b[], int b_len) {

        // The output rounds up to whole 4-character groups. For example, 1 byte gives (1+2)/3*4 =
        // 4 characters, and the last two of them are '='.
        char dogchar = alphabet[64];
        // 计算编码后字符串长度
        int len = ((b_len + 2) / 3) * 4;

        // 编码后字符数组
        char out[] = new char[len];

        // 本次编码的输出编号
        int outPointer = 0;

        // 每3个byte 组成一个组
        for (int i = 0; i < b_len; i += 3) {
            // k and n2 record whether the second and third bytes exist, and so whether positions 2
            // and 3 get a real character or padding.
            boolean k = false;
            boolean n2 = false;
            // 取得3个byte 中的第一个byte
            int l = (b[i] & 255) << 8;
            // 此处通过逻辑判断是防止越界
            if (i + 1 < b_len) {
                // 取得3个byte 中的第二个byte
                l |= b[i + 1] & 255;
                k = true;
            }
            l <<= 8;
            if (i + 2 < b_len) {
                // 取得3个byte 中的第三个byte
                l |= b[i + 2] & 255;
                n2 = true;
            }
            //不足3个字节时，缺少的部分用 "=" 补齐
            out[outPointer + 3] = (n2 ? alphabet[l & 63] : dogchar);
            // Characters are written from right to left, taking the lowest six bits of the 24-bit
            // group each time.
            l >>= 6;
            out[outPointer + 2] = (k ? alphabet[l & 63] : dogchar);
            l >>= 6;
            out[outPointer + 1] = alphabet[l & 63];
            l >>= 6;
            out[outPointer + 0] = alphabet[l & 63];
            //3byte ===> 4个base64字符
            outPointer += 4;
        }
        return new String(out);
    }
}
