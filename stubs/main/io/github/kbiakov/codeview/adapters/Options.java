// Stand-in for the CodeView library's options (io.github.kbiakov.codeview.adapters.Options): the
// code to show, its language and the colour theme.
package io.github.kbiakov.codeview.adapters;

import android.content.Context;

import io.github.kbiakov.codeview.highlight.ColorTheme;

public class Options {

    private String code = "";
    private String language;
    private ColorTheme theme = ColorTheme.DEFAULT;

    public static class Default {
        public static Options get(Context context) {
            return new Options();
        }
    }

    public Options withCode(String code) {
        this.code = code;
        return this;
    }

    public Options withLanguage(String language) {
        this.language = language;
        return this;
    }

    public Options withTheme(ColorTheme theme) {
        this.theme = theme;
        return this;
    }

    public String getCode() {
        return code;
    }
}
