package app.clean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File kinds by extension, for the icons and filters of the file lists.
 */
public class FileTypeRegistry {

    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "wav", "amr", "aac", "m4a", "ogg", "flac", "wma", "silk", "mid"));
    private static final Set<String> DOCUMENT = new HashSet<>(Arrays.asList(
            "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "rtf", "csv"));
    private static final Set<String> ARCHIVE = new HashSet<>(Arrays.asList(
            "zip", "rar", "7z", "tar", "gz", "bz2", "xz", "jar"));

    /** The extension of the file name, lower case and without the dot; "" when there is none. */
    public static String extensionOf(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Audio files (music, voice messages). */
    public static boolean isAudioFile(String path) {
        return AUDIO.contains(extensionOf(path));
    }

    public static boolean isDocumentFile(String path) {
        return DOCUMENT.contains(extensionOf(path));
    }

    public static boolean isArchiveFile(String path) {
        return ARCHIVE.contains(extensionOf(path));
    }
}
