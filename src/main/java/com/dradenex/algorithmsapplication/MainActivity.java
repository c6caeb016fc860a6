/*
 * Hosts the navigation drawer and swaps the fragment in the frame layout for the chosen entry.
 * Each algorithm category gets a new HelloFragment with a "category" argument. Profile and My
 * Algorithms get fresh fragments, and the scientists entry starts MapActivity instead. isSearching
 * records whether the Searching list is shown and is kept across recreation. It makes back return
 * to Searching before back leaves the activity.
 */
package com.dradenex.algorithmsapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private HelloFragment helloFragment = new HelloFragment();
    private ProfileFragment profileFragment = new ProfileFragment();
    private Fragment currentFragment = new MyAlgorithmsFragment();
    private MyAlgorithmsFragment myAlgorithmsFragment = new MyAlgorithmsFragment();
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private MenuItem currentMenuItem;


    boolean isSearching = false; // to check if current fragment is searching

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.searching);
        // Assumes the first menu entry holds a submenu; otherwise getSubMenu returns null and this
        // line throws.
        currentMenuItem = navigationView.getMenu().getItem(0).getSubMenu().getItem(0);

        // On recreation the FragmentManager restores the fragment it held, so a fragment is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            addFragment(helloFragment);
            currentFragment = helloFragment;
            isSearching = true;
            toolbar.setTitle("Searching");
        } else {
            isSearching = savedInstanceState.getBoolean("isSearching");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only this flag is saved here; the shown fragment comes back through the FragmentManager.
        outState.putBoolean("isSearching", isSearching);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Cleared for every choice and set again only for Searching, which back navigation relies
        // on.
        isSearching = false;
        if (id == R.id.searching) {
            helloFragment = createHelloFragment("Searching");
             currentFragment = helloFragment;
             isSearching = true;
        } else if (id == R.id.sorting) {
             helloFragment = createHelloFragment("Sorting");
            currentFragment = helloFragment;
        } else if (id == R.id.graphs) {
            helloFragment = createHelloFragment("Graphs");
            currentFragment = helloFragment;
        } else if (id == R.id.recursiveBacktracking) {
            helloFragment = createHelloFragment("RecursiveBacktracking");
            currentFragment = helloFragment;
        } else if (id == R.id.Profile) {
            profileFragment = new ProfileFragment();
            currentFragment = profileFragment;
        } else if (id == R.id.myAlgorithms) {
            myAlgorithmsFragment = new MyAlgorithmsFragment();
            currentFragment = myAlgorithmsFragment;
        } else if (id == R.id.scientists) {
            // Returns before the replace below, so the drawer stays open and the title and current
            // fragment stay unchanged.
            startActivity(new Intent(this, MapActivity.class));
            return true;
        }

        // An id not listed above falls through and commits currentFragment again.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, currentFragment).commit();
        drawer.closeDrawer(GravityCompat.START);
        // The toolbar takes the menu entry's own title, e.g. "Sorting".
        toolbar.setTitle(item.getTitle());
        return true;
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
    }

    private HelloFragment createHelloFragment(String category) {
        // Also stores the new fragment in helloFragment; callers then assign the return value to
        // it again.
        helloFragment = new HelloFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        helloFragment.setArguments(bundle);
        return helloFragment;
    }

    private void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // From any other page, back first returns to Searching. A second back press, now with
            // isSearching true, goes to the default handling.
            if (!isSearching) {
                helloFragment = createHelloFragment("Searching");
                replaceFragment(R.id.frameLayout, helloFragment);
                isSearching = true;
                toolbar.setTitle("Searching");
            } else {
                super.onBackPressed();
            }
        }

    }
}
