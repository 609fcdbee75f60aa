/*
 * Independent static helpers for strings, arrays, random sampling, asset text and TextView
 * styling; none of them share state. The slicing helpers return an empty string when the key is
 * absent, searching for the first occurrence in the "before" forms and the last occurrence in the
 * "after" forms.
 */
package cn.cydevex.productbook.assistant.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Android手机-格式化字符串属性
 */

 public class DoText {

     /**
      * 判断字符是否为空的、null对象的字符
      */
     public static boolean isEmpty(String str) {
         // Whitespace-only strings also count as empty because of the trim below.
         if (str == null || str.length() <= 0) {
             return true;
         }
         return str.trim().isEmpty();
     }

     /**
      * 多字符拼接
      */
     public static String connect(String... strings) {
         String back = "";
         // A null or empty argument list yields an empty string; each element itself must be
         // non-null for concat.
         if (strings != null && strings.length > 0) {
             for (int i = 0; i < strings.length; i++) {
                 back = back.concat(strings[i]);
             }
         }
         return back;
     }

     /**
      * 截取字符前部分
      */
     public static String subBeFore(String intactStr, String keyStr) {
         // Uses the first occurrence: subBeFore("a-b-c", "-") gives "a".
         int index = intactStr.indexOf(keyStr);
         if (index < 0) {
             return "";
         }
         return intactStr.substring(0, index);
     }

     /**
      * 截取字符后部分
      */
     public static String subAfter(String intactStr, String keyStr) {
         // Uses the last occurrence: subAfter("a-b-c", "-") gives "c".
         int index = intactStr.lastIndexOf(keyStr);
         if (index < 0) {
             return "";
         }
         return intactStr.substring(index + keyStr.length());
     }

     /**
      * 截取字符前部分,返回keyStr前面最多N个字符
      */
     public static String subBeFore(String intactStr, String keyStr, int frontNum) {
         int index = intactStr.indexOf(keyStr);
         if (index < 0) {
             return "";
         }
         int startIndex = index - frontNum;
         // Clamped at 0: with the key at index 2 and frontNum 5, the start becomes 0 and the two
         // leading characters are returned.
         startIndex = startIndex < 0 ? 0 : startIndex;
         return intactStr.substring(startIndex, index);
     }

     /**
      * 截取字符后部分,返回keyStr后面最多N个字符
      */
     public static String subAfter(String intactStr, String keyStr, int afterNum) {
         int index = intactStr.lastIndexOf(keyStr);
         if (index < 0) {
             return "";
         }
         int endIndex = index + keyStr.length() + afterNum;
         // Clamped to the string end: in "ab:cd" with key ":" and afterNum 5, the end 8 becomes 5,
         // returning "cd".
         endIndex = endIndex > intactStr.length() ? intactStr.length() : endIndex;
         return intactStr.substring(index + keyStr.length(), endIndex);
     }

     /**
      * 判断是否是一个有效手机号码
      */
     public static boolean isTel(String tel) {
         if (tel == null) {
             return false;
         }
         //可以自行添加号段
         String TEL_REGEX = "^(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9])[0-9]{8}$";
         // The pattern accepts exactly 11 digits, starting with 1 and a second digit from 3 to 9,
         // with no leading + or country code.
         Pattern pattern = Pattern.compile(TEL_REGEX);
         Matcher matcher = pattern.matcher(tel);
         return matcher.matches();
     }

     /**
      * 去掉字符串中的汉字
      */
     public static String cutCh(String text) {
         // The range is the base CJK Unified Ideographs block only; extension blocks and CJK
         // punctuation are kept.
         String regex = "[\u4e00-\u9fff]";
         return text.length() > 0 ? text.replaceAll(regex, "") : text;
     }

     /**
      * 设置中划线
      */
     public static void line(TextView textView) {
         // setFlags replaces all existing paint flags, anti-alias included, rather than adding
         // strike-through to them.
         textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
         textView.invalidate();//每次设置后记得及时更新
     }

     /**
      * 设置字体边框
      */
     public static void stroke(TextView textView, int strokeWidth) {
         textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//设置描边
         // The width is in pixels, as Paint takes it.
         textView.getPaint().setStrokeWidth(strokeWidth);//设置描边粗细
     }

     public static void font(TextView textView, String path) {
         // path is relative to the app's assets folder.
         textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), path));
     }

    /**
     * 多数组合并：合并出来的数组是String[]类型
     */
    public static String[] arrCombin(String[]... arrays) {
        int len = 0;
        for (String[] value : arrays) {
            len += value.length;
        }
        String[] result = new String[len];
        int index = 0;
        for (int i = 0; i < arrays.length; i++) {
            String[] array = arrays[i];
            for (int j = 0; j < array.length; j++) {
                // index is the running total of earlier lengths, so each array lands right after
                // the previous one: {a,b} and {c} give {a,b,c}.
                result[j + index] = array[j];
            }
            index += array.length;
        }
        return result;
    }

     /**
      * 从1到m中随机取n个不重复的数
      */
     public static int[] randomArr(int n, int m) {
         // With n above m there are not enough distinct values, so an empty array is returned.
         if (n > m) {
             return new int[] {};
         }
         Random rand = new Random();
         List<Integer> list = new ArrayList<Integer>();
         int[] array = new int[n];
         for (int i = 1; i < m + 1; i++) {
             list.add(i);
         }

         int len = list.size();
         for (int i = 0; i < array.length; i++) {
             // Picks a random position among the len values still left, then removes it so it
             // cannot repeat; len drops after each pick. Example: n=2, m=3 draws nextInt(3) from
             // [1,2,3], then nextInt(2) from the remaining two.
             int index = rand.nextInt(len--);
             array[i] = list.get(index);
             list.remove(index);
         }
         return array;
     }

    /**
     * 根据文件名读取String
     */
    public static String readStrByFile(String path,Activity activity){
       StringBuilder stringBuilder = new StringBuilder();
        AssetManager assest = activity.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assest.open(path)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators and none are added back, so "a\nb" becomes
                // "ab".
                stringBuilder.append(line);
            }
        }catch (IOException e){
            // On failure the text read so far, possibly empty, is returned.
            e.printStackTrace();
        }
       return stringBuilder.toString();
    }

}
