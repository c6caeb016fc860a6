// Stand-in for the CodeView library's view (io.github.kbiakov.codeview), which no registry here
// serves: it shows the given code as plain monospaced text, without highlighting.
package io.github.kbiakov.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import io.github.kbiakov.codeview.adapters.Options;

public class CodeView extends TextView {

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
        setTextIsSelectable(true);
    }

    public void setOptions(Options options) {
        // Language and theme from Options are ignored; only the code text is shown.
        setText(options.getCode());
    }
}
