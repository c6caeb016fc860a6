/*
 * Empty subclass of FileProvider; all behaviour comes from the library class.
 */
package com.dradenex.algorithmsapplication;

import androidx.core.content.FileProvider;

public class AlgoFileProvider extends FileProvider {
}
