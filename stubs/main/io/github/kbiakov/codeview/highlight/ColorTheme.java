// Stand-in for the CodeView library's colour themes (io.github.kbiakov.codeview.highlight).
package io.github.kbiakov.codeview.highlight;

public enum ColorTheme {
    DEFAULT
}
