package com.beltaNor.dress.tool.verification;

import android.text.InputFilter;
import android.util.Patterns;

/**
 * 输入校验
 */
public class DataCheckUtils {

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The text with every emoji taken out (pictographs, symbols, flags, variation selectors and
     * joiners); "ok👍" gives "ok".
     */
    public static String containsEmoji(String text) {
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (!isEmoji(c)) {
                kept.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        return kept.toString();
    }

    /**
     * One filter that drops emoji from whatever is typed or pasted.
     */
    public static InputFilter[] getemojiFilters() {
        return new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String input = source.subSequence(start, end).toString();
            String kept = containsEmoji(input);
            return kept.equals(input) ? null : kept;
        }};
    }

    private static boolean isEmoji(int c) {
        return (c >= 0x1F000 && c <= 0x1FAFF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3 || (c >= 0x2B05 && c <= 0x2B55) || (c >= 0xE0020 && c <= 0xE007F);
    }
}
