/*
 * Reads one repository object in the constructor and exposes its fields only through getters, so
 * an instance doesn't change after it is built. The owner's login comes from the nested owner
 * object, and the star count is read as an int and kept as text.
 */
package com.dradenex.algorithmsapplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One repository of the GitHub API's /users/{login}/repos array.
 */
public class Repos {

    private String owner;
    private String repoName;
    private String stargazers_count;
    private String language;
    private String html_url;

    public Repos(JSONObject jsonObject) throws JSONException {
        owner = jsonObject.getJSONObject("owner").getString("login");
        repoName = jsonObject.getString("name");
        // getInt throws JSONException when the count is missing or not a number, so such an entry
        // fails construction.
        stargazers_count = String.valueOf(jsonObject.getInt("stargazers_count"));
        // GitHub gives null for a repository without a detected language.
        language = jsonObject.isNull("language") ? "" : jsonObject.getString("language");
        html_url = jsonObject.getString("html_url");
    }

    public String getOwner() {
        return owner;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getStargazers_count() {
        return stargazers_count;
    }

    public String getLanguage() {
        return language;
    }

    public String getHtml_url() {
        return html_url;
    }
}
