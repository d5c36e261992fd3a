package com.daldelor.dersprogramim;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the service's list of shared timetables: a JSON array of objects with the keys id, kim,
 * isim, okul, sinif, resim, dersler and tarih.
 */
public class NamesParser2 {

    /** GETs the list at url, whose search term the caller has encoded; null when it cannot be fetched or read. */
    public List<Item2> getData(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line).append('\n');
                }
            }
            JSONArray array = new JSONArray(body.toString());
            List<Item2> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new Item2(o.optString("id"), o.optString("kim"), o.optString("isim"), o.optString("okul"),
                        o.optString("sinif"), o.optString("resim"), o.optString("dersler"), o.optString("tarih")));
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
