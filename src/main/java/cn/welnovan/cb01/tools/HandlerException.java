/*
 * Maps a Throwable from network or parsing code to a Chinese message for the user. HTTP errors,
 * JSON or text parse errors, and connection failures each get their own text.
 */
package cn.welnovan.cb01.tools;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 异常处理
 */

public class HandlerException {
    public static String handleException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return "网络错误，请检查网络后重试";
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return "数据解析错误";
        } else if (throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络后重试";
        } else {
            // Any other type yields null, and so does a null argument, because instanceof is false
            // for null. Callers must cope with having no message.
            return null;
        }
    }
}
