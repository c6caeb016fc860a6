/*
 * Callback through which a repository row tap is passed to its owner.
 */
package com.dradenex.algorithmsapplication;

public interface RepoListener {
    void openRepo(Repos repo, int position);
}
