/*
 * Base for entity managers that import a JSON array of entities. parseJson parses the text on the
 * calling thread. An AsyncTask's background thread then calls add for each element and passes the
 * collected list to addAllEntities. The base add, addAllEntities, deleteAll and countAll do
 * nothing or return null and -1, so subclasses override them to supply real entities and storage.
 */
package ua.a5.riddles.it.model.db;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEntityManager {

    private static BaseEntityManager _instance;

    public static BaseEntityManager instance() {
        if (_instance == null) _instance = new BaseEntityManager();
        return _instance;
    }

    public Object add(JSONObject jsonObject) {
        return null;
    }

    public void addAllEntities(List<Object> entities) {}

    protected void parseJSONReceived(JSONArray jsonArray) {
        List<Object> entities = new ArrayList<Object>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for an element that is not an object, and add then receives
            // that null.
            JSONObject itemJsonObject = jsonArray.optJSONObject(i);
            Object entity = add(itemJsonObject);
            entities.add(entity);
        }

        addAllEntities(entities);
    }

    public void deleteAll() {}

    // Parses the array and stores its entities on a background thread
    public void parseJson(String jsonData) throws JSONException {
        // Malformed text throws JSONException here, before any background work starts.
        JSONArray json = new JSONArray(jsonData);
        AsyncTask<JSONArray, Void, Void> processJson = new AsyncTask<JSONArray, Void, Void>() {

            @Override
            protected Void doInBackground(JSONArray... params) {
                parseJSONReceived(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            }
        };

        // execute returns at once, so entities are stored after parseJson has returned;
        // onPostExecute is empty, so nothing reports completion.
        processJson.execute(json);
    }

    public long countAll() {
        return -1l;
    }
}
