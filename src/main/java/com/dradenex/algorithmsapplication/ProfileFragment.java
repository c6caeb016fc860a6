/*
 * Shows a fixed GitHub user's profile and repository list, fetching both over HTTP with two
 * loaders that run the GetJSON background task. onCreateView wires the views, hands reposList to
 * the adapter and starts or reattaches loader 0 (profile) and loader 1 (repos). Their callbacks
 * parse the returned JSON; the repos callback refills reposList, refreshes the adapter and hides
 * the progress bar. Taps on the button or logo open the profile page in WebViewActivity, and taps
 * on a row come back through openRepo to open that repository's page.
 */
package com.dradenex.algorithmsapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements RepoListener {

    // The API address is a setting, the system property "github.api.url", so that a stand-in
    // server can answer in its place.
    private final String URL_api = System.getProperty("github.api.url", "https://api.github.com");
    private final String URL_profile = URL_api + "/users/example-user";
    private final String URL_repos = URL_api + "/users/example-user/repos";
    private RecyclerView recyclerView;
    private AdapterGithub adapterGithub;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created with the fragment, not the view, and the same instance is given to the adapter, so
     * the repos callback refills it in place rather than assigning a new list.
     */
    private List<Repos> reposList = new ArrayList<>();
    private ProgressBar progressBar;
    private Button buttonViewProfile;
    private ImageView githubLogo;

    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        buttonViewProfile = view.findViewById(R.id.buttonViewProfile);
        githubLogo = view.findViewById(R.id.githubLogo);

        buttonViewProfile.setOnClickListener(view1 -> openWebViewProfile());

        githubLogo.setOnClickListener(view1 -> openWebViewProfile());

        recyclerView = view.findViewById(R.id.recyclerViewRepos);
        // The fragment itself is passed as the RepoListener, so row taps reach openRepo below.
        adapterGithub = new AdapterGithub(reposList, this);
        recyclerView.setAdapter(adapterGithub);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation())); // This is the line of separation between the recycler view items

        // On recreation, only loaders that already exist are reattached. initLoader then reuses
        // their cached result instead of sending a new request. After process death none exist,
        // so both are started as on a first start.
        if (savedInstanceState != null && LoaderManager.getInstance(this).getLoader(1) != null) {
            Loader loaderProfile = LoaderManager.getInstance(this).getLoader(0);
            if (loaderProfile != null) {
                LoaderManager.getInstance(this).initLoader(0, null, profileLoader);
            }

            Loader loaderRepos = LoaderManager.getInstance(this).getLoader(1);
            if (loaderRepos != null) {
                LoaderManager.getInstance(this).initLoader(1, null, reposLoader);
            }
        } else {
            // Each GetJSON flags its content as changed when built, so these first starts always
            // issue a request.
            LoaderManager.getInstance(this).initLoader(0, null, profileLoader);
            LoaderManager.getInstance(this).initLoader(1, null, reposLoader);
        }
        return view;
    }

    // Repo's item click listener to start WebViewActivity and open repo page
    @Override
    public void openRepo(Repos repo, int position) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("html_url", repo.getHtml_url());
        startActivityForResult(intent, Constants.REQUEST_CODE_REPO_ITEM_CLICK); // starting WebViewActivity
    }

    // Opening the WebView with github profile
    private void openWebViewProfile() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("html_url", "https://github.com/example-user");
        // Started with plain startActivity, unlike openRepo, so no result code comes back for the
        // profile page.
        startActivity(intent);
    }

    // Loader callbacks to get the data for profile
    LoaderManager.LoaderCallbacks<String> profileLoader = new LoaderManager.LoaderCallbacks<String>() {

        @NonNull
        @Override
        public Loader<String> onCreateLoader(int i, @Nullable Bundle bundle) {
            if (getActivity() == null) return null;
            return new GetJSON(getActivity(), URL_profile);
        }

        @Override
        public void onLoadFinished(@NonNull Loader loader, String result) {
            // A null result means the request failed, and the profile is then left as it is; the
            // progress bar is handled only by the repos callback.
            if (result == null) {
                return;
            }
            // A parse error is only printed, so malformed profile JSON leaves the screen
            // unchanged.
            try {
                JSONObject jsonObjectMain = new JSONObject(result); //main object
                new MyProfile(jsonObjectMain);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader loader) {
        }
    };

    // Loader callbacks to get the data from json array for recyclerview
    LoaderManager.LoaderCallbacks<String> reposLoader = new LoaderManager.LoaderCallbacks<String>() {

        @NonNull
        @Override
        public Loader onCreateLoader(int i, @Nullable Bundle bundle) {
            if (getActivity() == null) return null;
            return new GetJSON(getActivity(), URL_repos);
        }

        @Override
        public void onLoadFinished(@NonNull Loader loader, String result) {
            // Clearing first keeps a redelivered cached result, such as after a rotation, from
            // adding every repo a second time; with a null result the list ends up empty and the
            // adapter is told so.
            reposList.clear();
            if (result == null) {
                adapterGithub.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Each array element becomes one Repos in order, so a response holding 5 repos
                // gives 5 rows.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Repos repo = new Repos(jsonObject);
                    reposList.add(repo);
                }
                adapterGithub.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a parse error too. A null result hides the bar before it returns.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoaderReset(@NonNull Loader loader) {
        }
    };


    // Loads the body of a GET request as a string
    static class GetJSON extends AsyncTaskLoader<String> {

        /**
         * The last delivered body, kept so a restart can hand it back without another request;
         * null means nothing usable yet.
         */
        private String urlString = "";
        private String result = null;


        public GetJSON(@NonNull Context context, String url) {
            super(context);
            this.urlString = url;
            // The loader is not started yet, so this only sets the content-changed flag that
            // takeContentChanged reads on the first start.
            onContentChanged();
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // A cached non-empty body is delivered straight away, for example when the view is
            // rebuilt after rotation; a null or empty one leads to a fresh forceLoad.
            if (result != null && result.length() > 0) {
                deliverResult(result);
            } else if (takeContentChanged() || result == null || result.equals("")) {
                forceLoad();
            }
        }

        @Override
        protected void onReset() {
            // Dropping the cache makes a loader that is started again after a reset fetch anew.
            result = null;
            super.onReset();
        }

        @Override
        public String loadInBackground() {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(urlString).openConnection();
                con.setRequestMethod("GET");
                con.connect();

                // An HTTP error status makes getInputStream throw IOException, which ends in the
                // null return below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = reader.readLine();
                while (line != null) {
                    // Lines are joined without their line breaks, which JSON parsing does not
                    // need.
                    stringBuilder.append(line);
                    line = reader.readLine();
                }
                return stringBuilder.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Releases the connection and its stream after a success and a failure alike.
                if (con != null) {
                    con.disconnect();
                }
            }
            return null;
        }

        @Override
        public void deliverResult(String data) {
            // Every delivered value, including null, becomes the cache that onStartLoading checks.
            result = data;
            super.deliverResult(data);
        }
    }


}
