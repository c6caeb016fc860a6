/*
 * Row-tap callback: Adapter passes the tapped item and its layout position.
 */
package com.dradenex.algorithmsapplication;

public interface ItemListener {
    void onItemClick(AlgorithmModel item, int position);
}
