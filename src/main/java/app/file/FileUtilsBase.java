package app.file;

/**
 * Base of the file helpers.
 */
public abstract class FileUtilsBase {
}
