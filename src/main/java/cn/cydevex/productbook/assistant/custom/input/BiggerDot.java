/*
 * Masks password text by reporting every character as DOT while keeping the source length, so
 * cursor and selection positions still line up with the real text.
 */
package cn.cydevex.productbook.assistant.custom.input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码输入框：以大圆点显示密码
 */
public class BiggerDot extends PasswordTransformationMethod {

    private static final char DOT = '\u25CF';//大圆点

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DotCharSequence(source);
    }

    private static class DotCharSequence implements CharSequence {
        private final CharSequence source;

        DotCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return DOT;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Wraps the sliced source so the slice length stays right; for example, range 1 to 3
            // of a 5-character password gives 2 dots.
            return new DotCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            return new String(new char[length()]).replace('\0', DOT);
        }
    }
}
