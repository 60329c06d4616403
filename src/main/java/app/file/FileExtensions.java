package app.file;

import java.io.File;

import runtime.RuntimeHelpers;
import text.StringHelpers;

public abstract class FileExtensions extends FileUtilsBase {

    public static String getExtension(File file) {
        RuntimeHelpers.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        RuntimeHelpers.checkNotNullExpressionValue(name, "name");
        // Returns the text after the last dot, or "" when there is none. For example, "a.tar.gz"
        // gives "gz".
        return StringHelpers.substringAfterLast(name, '.', "");
    }
}
