/*
 * Static helpers for REST responses and JSON arrays: a success check on responses and conversions
 * between JSONArray and Java lists or sets. The two readers differ on null input and on errors.
 */
package com.moengage.core.utils;

import android.text.TextUtils;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.rest.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ApiUtility {

    private static final String TAG = "Core_ApiUtility";

    /**
     * Only status 200 counts; a null response or any other code, other 2xx codes included, gives
     * false.
     */
    public static boolean isSuccessfulResponse(Response response) {
        if (response == null) {
            return false;
        }
        return response.responseCode == 200;
    }

    /**
     * Null input gives null, and so does an exception on any element, which discards the partly
     * built list; empty strings are skipped, so ["a", "", "b"] gives [a, b].
     */
    public static List<String> jsonArrayToStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        try {
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.getString(i);
                if (!TextUtils.isEmpty(value)) {
                    stringList.add(value);
                }
            }
            return stringList;
        } catch (Exception e) {
            Logger.e(TAG + " jsonArrayToStringList() : Exception ", e);
        }
        return null;
    }

    /**
     * Null input gives an empty set, and an exception keeps the elements added so far; duplicates
     * collapse, so ["a", "a"] gives {a}.
     */
    public static Set<String> jsonArrayToStringSet(JSONArray jsonArray) {
        Set<String> stringList = new HashSet<>();
        if (jsonArray == null) return stringList;
        try {
            for (int index = 0; index < jsonArray.length(); index++) {
                if (!MoEUtils.isEmptyString(jsonArray.getString(index))) {
                    stringList.add(jsonArray.getString(index));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG + " jsonArrayToStringSet() : Exception: ", e);
        }
        return stringList;
    }

    /**
     * Each element is put as-is, in list order.
     */
    public static <T> JSONArray listToJsonArray(List<T> listData) {
        JSONArray jsonArray = new JSONArray();
        for (T integer : listData) {
            jsonArray.put(integer);
        }
        return jsonArray;
    }

    public static <T> JSONArray setToJsonArray(Set<T> listData) {
        JSONArray jsonArray = new JSONArray();
        for (T integer : listData) {
            jsonArray.put(integer);
        }
        return jsonArray;
    }
}
