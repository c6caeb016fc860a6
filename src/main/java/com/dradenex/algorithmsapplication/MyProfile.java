/*
 * Parses a user object in the constructor; a missing login, html_url or public_repos throws
 * JSONException, while a missing name leaves an empty string.
 */
package com.dradenex.algorithmsapplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GitHub API's /users/{login} object.
 */
public class MyProfile {

    private String login;
    private String name;
    private String html_url;
    private int public_repos;

    public MyProfile(JSONObject jsonObject) throws JSONException {
        login = jsonObject.getString("login");
        name = jsonObject.optString("name");
        html_url = jsonObject.getString("html_url");
        public_repos = jsonObject.getInt("public_repos");
    }
}
