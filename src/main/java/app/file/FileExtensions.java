/*
 * Returns a file's extension, taken from its name only.
 */
package app.file;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FileExtensions extends FileUtilsBase {

    public static String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // Text after the last dot, so "a.tar.gz" gives "gz" and a name with no dot gives "".
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
