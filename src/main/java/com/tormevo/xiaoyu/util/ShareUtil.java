/*
 * Stores login data, two separate agreement flags and a search history in SharedPreferences. The
 * history is saved as a JSON object with a "code" of "200" and a "data" array, newest first. The
 * sentinel string "{code:400}" marks an empty or cleared history. Add, delete and clear each read
 * this string, change it and write it back with apply().
 */
package com.tormevo.xiaoyu.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtil {
    /**
     * Stores the raw string; getUser parses it back and throws JSONException if it is not valid
     * JSON.
     */
    public static void setLogin( Context context, String Login){
        SharedPreferences sharedPreferences = context.getSharedPreferences("login",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login",Login);
        editor.apply();
    }

    public static JSONObject getUser( Context context) throws JSONException {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login",0);
        // When nothing is stored, org.json's lenient parser accepts the unquoted key, giving an
        // object whose code is 400.
        String Login = sharedPreferences.getString("login","{code:400}");
        JSONObject data = new JSONObject(Login);
        return data;
    }

    public static void setIsAgreement( Context context, boolean IsAgreement){
        SharedPreferences sharedPreferences = context.getSharedPreferences("IsAgreement",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IsAgreement",IsAgreement);
        editor.apply();
    }

    public static boolean getIsAgreement( Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("IsAgreement",0);
        Boolean IsAgreement = sharedPreferences.getBoolean("IsAgreement", false);
        return IsAgreement;
    }

    /**
     * Prepends text to the history, so adding "c" to ["b","a"] gives ["c","b","a"]. Returns false
     * if the text is already present or the JSON is bad. If code is neither 400 nor 200, nothing
     * is written but the result is still true.
     */
    public static boolean addSearchHistory( Context context, String text){
        SharedPreferences sharedPreferences = context.getSharedPreferences("SearchHistory",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String history = sharedPreferences.getString("SearchHistory","{code:400}");
        try {
            JSONObject data = new JSONObject(history);
            JSONObject ne = new JSONObject();
            //data为空时
            if (data.optInt("code")==400){
                ne.put("code","200");
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(text);
                ne.put("data",jsonArray);
                editor.putString("SearchHistory",ne.toString());
                editor.apply();
            }
            else if (data.optInt("code")==200){
                JSONArray v2 = data.getJSONArray("data");
                JSONArray v1 = new JSONArray();
                if (!isAdd(v2,text)){
                    //该值已存在
                    return false;
                }
                v1 = addJSONArrayTop(v2,text);
                ne.put("code","200");
                ne.put("data",v1);
                editor.putString("SearchHistory",ne.toString());
                editor.apply();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when s is absent. Elements are compared with equals, so only a String with the
     * same text counts as present.
     */
    public static boolean isAdd(JSONArray jsonArray, String s)  {
        try {
            boolean Add = true;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i).equals(s)){
                    Add = false;
                }
            }
            return Add;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Copies every element as a string and inserts newValue at index 0. The list has no size
     * limit.
     */
    private static JSONArray addJSONArrayTop(JSONArray jsonArray,String newValue){
        JSONArray v = new JSONArray();
        try {
            ArrayList<String> values = new ArrayList<String>();
            for (int i=0;i<jsonArray.length();i++){
                values.add(jsonArray.get(i).toString());
            }
            values.add(0,newValue);
            JSONArray temp = new JSONArray();
            for (int i=0;i<values.size();i++){
                temp.put(values.get(i));
            }
            v = temp;
        } catch (JSONException e) {
            return null;
        }
        return v;
    }

    /**
     * position indexes the same newest-first order that getSearchHistory returns. With the
     * sentinel stored there is no data array, so getJSONArray throws and nothing changes.
     */
    public static void delSearchHistory( Context context, int position){
        SharedPreferences sharedPreferences = context.getSharedPreferences("SearchHistory",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String history = sharedPreferences.getString("SearchHistory","{code:400}");
        try {
            JSONObject data = new JSONObject(history);
            JSONArray jsonArray = data.getJSONArray("data");
            JSONObject ne = new JSONObject();
            jsonArray.remove(position);
            ne.put("code","200");
            ne.put("data",jsonArray);
            editor.putString("SearchHistory",ne.toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void delAllSearchHistory( Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("SearchHistory",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing the sentinel means the next add starts a new one-item list.
        editor.putString("SearchHistory","{code:400}");
        editor.apply();
    }

    /**
     * Returns null, not an empty list, when the history is empty or cleared, or when parsing
     * fails.
     */
    public static ArrayList<String> getSearchHistory( Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SearchHistory",0);
        String history = sharedPreferences.getString("SearchHistory","{code:400}");
        try {
            JSONObject data = new JSONObject(history);
            JSONArray jsonArray = data.optJSONArray("data");
            ArrayList<String> v = new ArrayList<>();
            if (jsonArray==null){
                return null;
            }else {
                for (int i=0;i<jsonArray.length();i++){
                    v.add(jsonArray.get(i).toString());
                }
            }
            return v;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Kept in a file and key separate from IsAgreement, so the two flags never affect each other.
     */
    public static void setAgreement( Context context, boolean agreement){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Agreement",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Agreement",agreement);
        editor.apply();
    }

    public static boolean getAgreement( Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Agreement",0);
        Boolean agreement = sharedPreferences.getBoolean("Agreement", false);
        return agreement;
    }
}
